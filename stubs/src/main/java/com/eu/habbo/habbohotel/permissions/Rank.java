// Stand-in for the hotel server host (not the real server): written only from how the project calls it.
package com.eu.habbo.habbohotel.permissions;

import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/** A rank with its permission keys (table permissions: rank_id, permission). */
public class Rank {
    private final int id;
    private final String name;
    private final Set<String> permissions = ConcurrentHashMap.newKeySet();

    public Rank(int id, String name) {
        this.id = id;
        this.name = name;
    }

    public int getId() {
        return this.id;
    }

    public String getName() {
        return this.name;
    }

    public void addPermission(String key) {
        this.permissions.add(key);
    }

    public Set<String> getPermissions() {
        return this.permissions;
    }

    /** The second argument (whether the user owns the room) does not change the answer here. */
    public boolean hasPermission(String key, boolean isRoomOwner) {
        // The hotel server grants owner-only keys only when isRoomOwner.
        return this.permissions.contains(key);
    }
}
