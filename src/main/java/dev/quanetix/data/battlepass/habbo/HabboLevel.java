package dev.quanetix.data.battlepass.habbo;

import dev.quanetix.data.battlepass.Mission;
import dev.quanetix.data.battlepass.types.MissionType;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Battle pass state of one online player: level, XP and mission progress.
 */
public class HabboLevel {
    private final int userId;
    private int level;
    private int xp;
    private final Map<Integer, Mission> missions = new ConcurrentHashMap<>();

    public HabboLevel(int userId) {
        this.userId = userId;
        // TODO(issue 3): load the player's level, XP and mission progress.
    }

    public int getUserId() {
        return userId;
    }

    public int getLevel() {
        return level;
    }

    public int getXp() {
        return xp;
    }

    /**
     * Keyed by mission id; the values are serialized for the client's mission list.
     */
    public Map<Integer, Mission> getMissions() {
        return missions;
    }

    /**
     * Counts one action toward every mission of that type.
     */
    public void updateMissionTask(MissionType type) {
        // TODO(issue 3): count progress, complete missions, give XP, levels and rewards.
    }

    /**
     * Clears this player's progress on weekly missions (category 5).
     */
    public void resetWeekMission() {
        // TODO(issue 3): reset weekly mission progress.
    }

    /**
     * Clears this player's progress on daily missions (category 3).
     */
    public void resetDailyMission() {
        // TODO(issue 3): reset daily mission progress.
    }
}
