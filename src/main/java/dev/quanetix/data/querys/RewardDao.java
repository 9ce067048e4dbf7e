/*
 * Reads the whole rewards table once through the emulator's connection pool and builds a map from
 * each row's id to a Reward made from that row. The connection, statement and result set are
 * closed by try-with-resources, and errors are printed rather than thrown, so the caller gets
 * whatever rows loaded.
 */
package dev.quanetix.data.querys;

import com.eu.habbo.Emulator;

import dev.quanetix.data.rewards.Reward;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.HashMap;
import java.util.Map;

public class RewardDao {

    /**
     * Rewards keyed by id. Never null; a failure returns an empty or partly filled map.
     */
    public static Map<Integer, Reward> loadRewards() {
        Map<Integer, Reward> rewards = new HashMap<>();

        try (Connection conn = Emulator.getDatabase().getDataSource().getConnection()) {
            try (Statement statement = conn.createStatement()) {
                try (ResultSet set = statement.executeQuery("SELECT * FROM rewards")) {
                    while (set.next()) {
                        // A row whose Reward constructor throws is printed and skipped, so one bad
                        // row does not stop the rest from loading.
                        try {
                            // With a repeated id, put replaces the earlier entry, so the later row
                            // wins.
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
}
