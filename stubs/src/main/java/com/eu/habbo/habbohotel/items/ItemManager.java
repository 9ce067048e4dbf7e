// Stand-in for the hotel server host (not the real server): written only from how the project calls it.
package com.eu.habbo.habbohotel.items;

import com.eu.habbo.Emulator;
import com.eu.habbo.habbohotel.items.interactions.InteractionDefault;
import com.eu.habbo.habbohotel.items.interactions.InteractionTeleportTile;
import com.eu.habbo.habbohotel.items.interactions.InteractionWater;
import com.eu.habbo.habbohotel.items.interactions.wired.effects.WiredEffectDance;
import com.eu.habbo.habbohotel.items.interactions.wired.effects.WiredEffectFixRoom;
import com.eu.habbo.habbohotel.items.interactions.wired.effects.WiredEffectWhisper;
import com.eu.habbo.habbohotel.users.HabboItem;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Furniture definitions and interaction classes: items_base.interaction_type names map to
 * HabboItem classes, built with (ResultSet, Item) when loaded and
 * (int id, int userId, Item, String extradata, int limitedStack, int limitedSells) when created.
 */
public class ItemManager {
    private final Map<Integer, Item> items = new ConcurrentHashMap<>();
    private final Map<String, Class<? extends HabboItem>> interactions = new ConcurrentHashMap<>();

    /**
     * Only these interaction names are registered here, so any other interaction_type falls back
     * to InteractionDefault; the real manager registers the full built-in set.
     */
    public ItemManager() {
        this.addInteraction("default", InteractionDefault.class);
        this.addInteraction("water", InteractionWater.class);
        this.addInteraction("teleporttile", InteractionTeleportTile.class);
        this.addInteraction("wf_act_show_message", WiredEffectWhisper.class);
        this.addInteraction("wf_act_dance", WiredEffectDance.class);
        this.addInteraction("wf_act_fixroom", WiredEffectFixRoom.class);
    }

    public void load() {
        this.items.clear();
        try (Connection connection = Emulator.getDatabase().getDataSource().getConnection();
             Statement statement = connection.createStatement();
             ResultSet set = statement.executeQuery("SELECT * FROM items_base")) {
            while (set.next()) {
                this.items.put(set.getInt("id"), new Item(set));
            }
        } catch (SQLException e) {
            System.err.println("[items] items_base not loaded: " + e.getMessage());
        }
    }

    public void addInteraction(String interactionName, Class<? extends HabboItem> clazz) {
        this.interactions.put(interactionName.toLowerCase(Locale.ROOT), clazz);
    }

    public Class<? extends HabboItem> getInteractionClass(String interactionName) {
        if (interactionName == null) return InteractionDefault.class;
        return this.interactions.getOrDefault(interactionName.toLowerCase(Locale.ROOT), InteractionDefault.class);
    }

    public Item getItem(int id) {
        return this.items.get(id);
    }

    /** Builds the item of the current items row; null when its definition is unknown. */
    public HabboItem loadHabboItem(ResultSet set) throws SQLException {
        Item base = this.getItem(set.getInt("item_id"));
        if (base == null) return null;
        Class<? extends HabboItem> clazz = this.getInteractionClass(base.getInteractionType());
        try {
            return clazz.getDeclaredConstructor(ResultSet.class, Item.class).newInstance(set, base);
        } catch (ReflectiveOperationException e) {
            System.err.println("[items] cannot build " + clazz.getSimpleName() + " for item " + set.getInt("id") + ": " + e);
            return null;
        }
    }

    /** Creates an item in the user's inventory (a new items row); null on failure. */
    public HabboItem createItem(int userId, Item item, int limitedStack, int limitedSells, String extraData) {
        int id = Emulator.getDatabase().insert(
                "INSERT INTO items (user_id, room_id, item_id, x, y, z, rot, extra_data, wired_data) VALUES (?, 0, ?, 0, 0, 0, 0, ?, '')",
                userId, item.getId(), extraData == null ? "" : extraData);
        if (id <= 0) return null;
        Class<? extends HabboItem> clazz = this.getInteractionClass(item.getInteractionType());
        try {
            return clazz.getDeclaredConstructor(int.class, int.class, Item.class, String.class, int.class, int.class)
                    .newInstance(id, userId, item, extraData, limitedStack, limitedSells);
        } catch (ReflectiveOperationException e) {
            System.err.println("[items] cannot build " + clazz.getSimpleName() + ": " + e);
            return null;
        }
    }

    public void deleteItem(HabboItem item) {
        Emulator.getDatabase().update("DELETE FROM items WHERE id = ?", item.getId());
    }

    public void insertTeleportPair(int itemOneId, int itemTwoId) {
        Emulator.getDatabase().update("INSERT INTO items_teleports (teleport_one_id, teleport_two_id) VALUES (?, ?)", itemOneId, itemTwoId);
    }
}
