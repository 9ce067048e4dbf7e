// Stand-in for the hotel server host (not the real server): written only from how the project calls it.
package com.eu.habbo.threading.runnables;

import com.eu.habbo.Emulator;
import com.eu.habbo.habbohotel.users.HabboItem;
import gnu.trove.map.TIntObjectMap;

/** Deletes the given items' rows. */
public class QueryDeleteHabboItems implements Runnable {
    private final TIntObjectMap<HabboItem> items;

    public QueryDeleteHabboItems(TIntObjectMap<HabboItem> items) {
        this.items = items;
    }

    @Override
    public void run() {
        for (int id : this.items.keys()) {
            Emulator.getDatabase().update("DELETE FROM items WHERE id = ?", id);
        }
    }
}
