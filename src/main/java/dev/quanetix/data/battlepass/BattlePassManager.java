package dev.quanetix.data.battlepass;

import dev.quanetix.data.battlepass.habbo.HabboLevel;
import dev.quanetix.data.querys.BattlePassDao;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Holds the battle pass missions and rewards, the settings, and the levels of online players.
 */
public class BattlePassManager {
    private final Logger LOGGER = LoggerFactory.getLogger(BattlePassManager.class.getName());

    private final Map<Integer, HabboLevel> onlinePlayers = new ConcurrentHashMap<>();
    /**
     * Not final because the constructor replaces these with the loaded maps.
     */
    private Map<Integer, Mission> missions = new ConcurrentHashMap<>();
    private Map<Integer, Reward> rewards = new ConcurrentHashMap<>();
    /**
     * Field initializers run before the constructor body, so the settings load before missions and
     * rewards.
     */
    private final BattlePassConfig battlePassConfig = new BattlePassConfig();

    public BattlePassManager() {
        long millis = System.currentTimeMillis();
        missions = BattlePassDao.loadMissions();
        rewards = BattlePassDao.loadRewards();
        LOGGER.info("Loaded " + missions.size() + " missions and " + rewards.size() + " rewards!");
        LOGGER.info("Battle Pass Manager -> Loaded! (" + (System.currentTimeMillis() - millis) + " MS)");
    }

    /**
     * Online players by user id. Only players tracked here count mission progress.
     */
    public Map<Integer, HabboLevel> getOnlinePlayers() {
        // The live map; players added or removed here change who counts progress.
        return onlinePlayers;
    }

    /**
     * Returns null when the player is not tracked as online.
     */
    public HabboLevel getPlayerOnline(int userId) {
        return onlinePlayers.get(userId);
    }

    public Map<Integer, Mission> getMissions() {
        return missions;
    }

    public Map<Integer, Reward> getRewards() {
        return rewards;
    }

    public BattlePassConfig getBattlePassConfig() {
        return battlePassConfig;
    }

    /**
     * Clears the maps in place. Players built afterwards get no missions, but existing HabboLevel
     * objects keep their own copies.
     */
    public void dispose() {
        // Progress is saved as it changes, so nothing is left to save here.
        onlinePlayers.clear();
        missions.clear();
        rewards.clear();
        LOGGER.info("Battle Pass Manager -> Disposed!");
    }
}
