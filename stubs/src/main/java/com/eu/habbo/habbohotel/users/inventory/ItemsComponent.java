// Stand-in for the hotel server host (not the real server): written only from how the project calls it.
package com.eu.habbo.habbohotel.users.inventory;

import com.eu.habbo.Emulator;
import com.eu.habbo.habbohotel.users.Habbo;
import com.eu.habbo.habbohotel.users.HabboItem;
import gnu.trove.TCollections;
import gnu.trove.map.TIntObjectMap;
import gnu.trove.map.hash.TIntObjectHashMap;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collection;

/** The user's items with room_id 0, loaded at login. */
public class ItemsComponent {
    private final TIntObjectMap<HabboItem> items = TCollections.synchronizedMap(new TIntObjectHashMap<>());

    public ItemsComponent(Habbo habbo) {
        try (Connection connection = Emulator.getDatabase().getDataSource().getConnection();
             PreparedStatement statement = connection.prepareStatement("SELECT * FROM items WHERE user_id = ? AND room_id = 0")) {
            statement.setInt(1, habbo.getHabboInfo().getId());
            try (ResultSet set = statement.executeQuery()) {
                while (set.next()) {
                    HabboItem item = Emulator.getGameEnvironment().getItemManager().loadHabboItem(set);
                    if (item != null) this.items.put(item.getId(), item);
                }
            }
        } catch (SQLException e) {
            System.err.println("[inventory] not loaded: " + e.getMessage());
        }
    }

    public void addItem(HabboItem item) {
        if (item != null) this.items.put(item.getId(), item);
    }

    public HabboItem getHabboItem(int id) {
        return this.items.get(id);
    }

    public void removeHabboItem(HabboItem item) {
        this.items.remove(item.getId());
    }

    public TIntObjectMap<HabboItem> getItems() {
        return this.items;
    }

    /** A copy, so callers may remove items while iterating it. */
    public Collection<HabboItem> getItemsAsValueCollection() {
        synchronized (this.items) {
            return new ArrayList<>(this.items.valueCollection());
        }
    }
}
