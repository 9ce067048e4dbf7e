/*
 * Reads and writes battle pass data, opening one pooled connection per call: missions and rewards
 * keyed by id, settings by key, and each user's level, XP and per-mission progress. Every method
 * catches and prints its exceptions. A failed read therefore returns whatever was gathered so far,
 * a default or an empty map. A failed write gives the caller no sign of failure.
 */
package dev.quanetix.data.querys;

import com.eu.habbo.Emulator;

import dev.quanetix.data.battlepass.Mission;
import dev.quanetix.data.battlepass.Reward;

import gnu.trove.map.hash.THashMap;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;

public class BattlePassDao {

    public static ConcurrentMap<Integer, Mission> loadMissions() {
        // A ConcurrentHashMap does not keep insertion order, so iterating it need not follow the
        // query's ORDER BY id.
        ConcurrentMap<Integer, Mission> missions = new ConcurrentHashMap<>();

        try (Connection conn = Emulator.getDatabase().getDataSource().getConnection()) {
            try (Statement statement = conn.createStatement()) {
                try (ResultSet set = statement.executeQuery("SELECT * FROM battle_pass_missions ORDER BY id")) {
                    while (set.next()) {
                        // A row whose Mission constructor throws is printed and skipped, and the
                        // remaining rows still load.
                        try {
                            missions.put(set.getInt("id"), new Mission(set));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        return missions;
    }

    public static THashMap<Integer, Reward> loadRewards() {
        // Keyed by reward id; a later row with the same id would replace the earlier one in the
        // map.
        THashMap<Integer, Reward> rewards = new THashMap<>();

        try (Connection conn = Emulator.getDatabase().getDataSource().getConnection()) {
            try (Statement statement = conn.createStatement()) {
                try (ResultSet set = statement.executeQuery("SELECT * FROM battle_pass_rewards")) {
                    while (set.next()) {
                        try {
                            rewards.put(set.getInt("id"), new Reward(set));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        return rewards;
    }

    /**
     * The battle pass settings (battle_pass_settings) by key. A failure returns an empty map.
     */
    public static Map<String, String> loadSettings() {
        Map<String, String> settings = new HashMap<>();

        try (Connection conn = Emulator.getDatabase().getDataSource().getConnection()) {
            try (Statement statement = conn.createStatement()) {
                // The column names are back-quoted because KEY is a reserved word in MySQL.
                try (ResultSet set = statement.executeQuery("SELECT `key`, `value` FROM battle_pass_settings")) {
                    while (set.next()) {
                        settings.put(set.getString("key"), set.getString("value"));
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return settings;
    }

    /**
     * The user's level and XP as {level, xp}; {1, 0} for a user with no row yet.
     */
    public static int[] loadLevel(int userId) {
        // These defaults are also returned when the query fails, not only when the user has no
        // row.
        int[] levelXp = {1, 0};

        try (Connection conn = Emulator.getDatabase().getDataSource().getConnection()) {
            try (PreparedStatement statement = conn.prepareStatement("SELECT level, xp FROM battle_pass_users WHERE user_id = ?")) {
                statement.setInt(1, userId);
                try (ResultSet set = statement.executeQuery()) {
                    if (set.next()) {
                        levelXp[0] = set.getInt("level");
                        levelXp[1] = set.getInt("xp");
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return levelXp;
    }

    public static void saveLevel(int userId, int level, int xp) {
        try (Connection conn = Emulator.getDatabase().getDataSource().getConnection()) {
            // An upsert: inserts a new row, or, when the insert would duplicate a primary or
            // unique key, overwrites level and xp with the passed values rather than adding to
            // them.
            try (PreparedStatement statement = conn.prepareStatement("INSERT INTO battle_pass_users (user_id, level, xp) VALUES (?, ?, ?) ON DUPLICATE KEY UPDATE level = VALUES(level), xp = VALUES(xp)")) {
                statement.setInt(1, userId);
                statement.setInt(2, level);
                statement.setInt(3, xp);
                statement.execute();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The user's saved progress by mission id (battle_pass_users_missions).
     */
    public static Map<Integer, Integer> loadMissionsProgress(int userId) {
        // Missions with no saved row are absent from the map, so get returns null for them.
        Map<Integer, Integer> progress = new HashMap<>();

        try (Connection conn = Emulator.getDatabase().getDataSource().getConnection()) {
            try (PreparedStatement statement = conn.prepareStatement("SELECT mission_id, progress FROM battle_pass_users_missions WHERE user_id = ?")) {
                statement.setInt(1, userId);
                try (ResultSet set = statement.executeQuery()) {
                    while (set.next()) {
                        progress.put(set.getInt("mission_id"), set.getInt("progress"));
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return progress;
    }

    /**
     * Same upsert pattern as saveLevel, but only progress is replaced on a key clash, so the
     * stored value becomes exactly the passed number, not an increment.
     */
    public static void saveMissionProgress(int userId, int missionId, int progress) {
        try (Connection conn = Emulator.getDatabase().getDataSource().getConnection()) {
            try (PreparedStatement statement = conn.prepareStatement("INSERT INTO battle_pass_users_missions (user_id, mission_id, progress) VALUES (?, ?, ?) ON DUPLICATE KEY UPDATE progress = VALUES(progress)")) {
                statement.setInt(1, userId);
                statement.setInt(2, missionId);
                statement.setInt(3, progress);
                statement.execute();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
