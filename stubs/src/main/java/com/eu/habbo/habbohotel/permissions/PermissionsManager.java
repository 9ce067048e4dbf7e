// Stand-in for the hotel server host (not the real server): written only from how the project calls it.
package com.eu.habbo.habbohotel.permissions;

import com.eu.habbo.Emulator;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/** Ranks from table ranks (id, name) and their keys from table permissions (rank_id, permission). */
public class PermissionsManager {
    private final Map<Integer, Rank> ranks = new ConcurrentHashMap<>();

    public PermissionsManager() {
        this.reload();
    }

    public synchronized void reload() {
        this.ranks.clear();
        try (Connection connection = Emulator.getDatabase().getDataSource().getConnection();
             Statement statement = connection.createStatement()) {
            try (ResultSet set = statement.executeQuery("SELECT id, name FROM ranks")) {
                while (set.next()) this.ranks.put(set.getInt("id"), new Rank(set.getInt("id"), set.getString("name")));
            }
            try (ResultSet set = statement.executeQuery("SELECT rank_id, permission FROM permissions")) {
                while (set.next()) this.getRank(set.getInt("rank_id")).addPermission(set.getString("permission"));
            }
        } catch (Exception e) {
            System.err.println("[permissions] not loaded: " + e.getMessage());
        }
    }

    /** The rank with this id; an unknown id gives an empty rank. */
    public Rank getRank(int id) {
        // The hotel server gives null for an unknown id; this stores an empty rank.
        return this.ranks.computeIfAbsent(id, i -> new Rank(i, "rank" + i));
    }
}
