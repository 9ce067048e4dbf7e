package dev.quanetix.roleplay.fishing.habbo;

import com.eu.habbo.habbohotel.users.Habbo;

import gnu.trove.map.hash.THashMap;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Role play state of one player (fishing and caught items), cached by user id.
 */
public class HabboData {
    public static Map<Integer, HabboData> cachedData = new ConcurrentHashMap<>();

    private final int userId;
    private final THashMap<Integer, Integer> inventoryCounts = new THashMap<>();
    private boolean fishing;

    public HabboData(int userId) {
        this.userId = userId;
    }

    /**
     * Returns the cached data for the player, creating it on first use; never null.
     */
    public static HabboData get(Habbo habbo) {
        return cachedData.computeIfAbsent(habbo.getHabboInfo().getId(), HabboData::new);
    }

    public int getUserId() {
        return userId;
    }

    /**
     * Caught items: fishing item id to count.
     */
    public THashMap<Integer, Integer> getInventoryCounts() {
        return inventoryCounts;
    }

    public boolean isFishing() {
        return fishing;
    }

    public void setFishing(boolean fishing) {
        this.fishing = fishing;
        // TODO(issue 4): start the catch loop when fishing starts and stop it when it stops.
    }
}
