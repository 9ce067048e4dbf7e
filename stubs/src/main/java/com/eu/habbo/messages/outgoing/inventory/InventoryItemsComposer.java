// Stand-in for the hotel server host (not the real server): written only from how the project calls it.
package com.eu.habbo.messages.outgoing.inventory;

import com.eu.habbo.habbohotel.users.HabboItem;
import gnu.trove.map.TIntObjectMap;
import com.eu.habbo.messages.outgoing.MessageComposer;

public class InventoryItemsComposer extends MessageComposer {
    private final int page;
    private final int out;
    private final TIntObjectMap<HabboItem> items;

    public InventoryItemsComposer(int page, int out, TIntObjectMap<HabboItem> items) {
        this.page = page;
        this.out = out;
        this.items = items;
    }
}
