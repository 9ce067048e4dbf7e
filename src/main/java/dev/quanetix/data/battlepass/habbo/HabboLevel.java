package dev.quanetix.data.battlepass.habbo;

import com.eu.habbo.Emulator;
import com.eu.habbo.habbohotel.items.Item;
import com.eu.habbo.habbohotel.users.Habbo;

import dev.quanetix.BattlePass;
import dev.quanetix.data.battlepass.Mission;
import dev.quanetix.data.battlepass.Reward;
import dev.quanetix.data.battlepass.types.MissionType;
import dev.quanetix.data.battlepass.types.RewardType;
import dev.quanetix.data.querys.BattlePassDao;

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

    /**
     * Loads the player's level and XP (battle_pass_users) and a copy of every mission with the
     * player's saved progress (battle_pass_users_missions).
     */
    public HabboLevel(int userId) {
        this.userId = userId;
        // Index 0 is the level and index 1 is the XP.
        int[] levelXp = BattlePassDao.loadLevel(userId);
        this.level = levelXp[0];
        this.xp = levelXp[1];

        Map<Integer, Integer> progress = BattlePassDao.loadMissionsProgress(userId);
        // BattlePass.battlePassManager must already be built. Missions with no saved progress
        // start at 0; missions added later are not in this map.
        for (Mission mission : BattlePass.battlePassManager.getMissions().values()) {
            missions.put(mission.getId(), new Mission(mission, progress.getOrDefault(mission.getId(), 0)));
        }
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
     * Counts one action toward every unfinished mission of that type. A mission whose progress
     * reaches its amount is finished and gives its XP once.
     */
    public synchronized void updateMissionTask(MissionType type) {
        for (Mission mission : missions.values()) {
            // The type must equal the MissionType key exactly, case included. Finished missions
            // are skipped, so they get no more writes or XP.
            if (!mission.getType().equals(type.getType()) || mission.getProgress() >= mission.getAmount()) {
                continue;
            }

            mission.setProgress(mission.getProgress() + 1);
            // Saved on every step, so each action costs one write per matching mission.
            BattlePassDao.saveMissionProgress(userId, mission.getId(), mission.getProgress());

            // Only the step that reaches amount gets here, because later calls skip the mission;
            // the XP is given once.
            if (mission.getProgress() >= mission.getAmount()) {
                addXp(mission.getXp());
            }
        }
    }

    /**
     * Every "battle.pass.level.xp" XP is one level up; the rest stays as XP. Each level reached
     * gives its rewards.
     */
    private void addXp(int amount) {
        int levelXp = BattlePass.battlePassManager.getBattlePassConfig().getInt("battle.pass.level.xp");
        xp += amount;

        // A missing or zero setting adds XP without levelling. With 100 per level, 30 + 250 = 280
        // gives two levels and leaves 80.
        while (levelXp > 0 && xp >= levelXp) {
            xp -= levelXp;
            level++;
            // Each level crossed gives its own rewards, in order.
            giveRewards(level);
        }

        BattlePassDao.saveLevel(userId, level, xp);
    }

    /**
     * Gives the online player the rewards of the level: points (data = points type), a badge
     * (data = badge code) or items (data = item id, amount copies).
     */
    private void giveRewards(int level) {
        // An offline player gets none of this level's rewards. Nothing retries them, though the
        // level is still saved.
        Habbo habbo = Emulator.getGameEnvironment().getHabboManager().getHabbo(userId);
        if (habbo == null) {
            return;
        }

        for (Reward reward : BattlePass.battlePassManager.getRewards().values()) {
            if (reward.getLevel() != level) {
                continue;
            }

            try {
                // Reward types are matched ignoring case; a type that matches none gives nothing.
                if (reward.getType().equalsIgnoreCase(RewardType.POINTS.getType())) {
                    habbo.givePoints(Integer.parseInt(reward.getData()), reward.getAmount());
                } else if (reward.getType().equalsIgnoreCase(RewardType.BADGE.getType())) {
                    habbo.addBadge(reward.getData());
                } else if (reward.getType().equalsIgnoreCase(RewardType.ITEM.getType())) {
                    Item item = Emulator.getGameEnvironment().getItemManager().getItem(Integer.parseInt(reward.getData()));
                    // An unknown item id gives nothing, and so does an amount of 0 or less.
                    for (int i = 0; item != null && i < reward.getAmount(); i++) {
                        habbo.addFurniture(Emulator.getGameEnvironment().getItemManager().createItem(userId, item, 0, 0, ""));
                    }
                }
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Clears this player's progress on weekly missions (category 5).
     */
    public synchronized void resetWeekMission() {
        resetMissions(5);
    }

    /**
     * Clears this player's progress on daily missions (category 3).
     */
    public synchronized void resetDailyMission() {
        resetMissions(3);
    }

    /**
     * In memory only; the saved rows are deleted by BattlePass.deleteMissionsUsers.
     */
    private void resetMissions(int category) {
        // Must run under the caller's lock, which both public resets hold.
        for (Mission mission : missions.values()) {
            if (mission.getCategoryId() == category) {
                mission.setProgress(0);
            }
        }
    }
}
