package dev.quanetix.data.querys;

import com.eu.habbo.Emulator;

import dev.quanetix.data.battlepass.Mission;
import dev.quanetix.data.battlepass.Reward;

import gnu.trove.map.hash.THashMap;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;

public class BattlePassDao {

    /**
     * Missions are keyed by id and loaded in id order. A row whose Mission constructor throws is
     * skipped and the rest still load. A connection or query failure returns an empty or partly
     * filled map.
     */
    public static ConcurrentMap<Integer, Mission> loadMissions() {
        ConcurrentMap<Integer, Mission> missions = new ConcurrentHashMap<>();

        try (Connection conn = Emulator.getDatabase().getDataSource().getConnection()) {
            try (Statement statement = conn.createStatement()) {
                try (ResultSet set = statement.executeQuery("SELECT * FROM battle_pass_missions ORDER BY id")) {
                    while (set.next()) {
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

    /**
     * Same contract as loadMissions but without ordering. It returns a THashMap, which is not safe
     * for use by several threads at once.
     */
    public static THashMap<Integer, Reward> loadRewards() {
        THashMap<Integer, Reward> rewards = new THashMap<>();

        try (Connection conn = Emulator.getDatabase().getDataSource().getConnection()) {
            try (Statement statement = conn.createStatement()) {
                // A duplicate id would overwrite the earlier reward. With the table's primary key
                // this cannot happen.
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
}
