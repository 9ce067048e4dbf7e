// Stand-in for the hotel server host (not the real server): written only from how the project calls it.
package com.eu.habbo.habbohotel.users;

import com.eu.habbo.habbohotel.users.inventory.ItemsComponent;

/** A user's inventory (furniture not placed in a room). */
public class HabboInventory {
    private final ItemsComponent itemsComponent;

    public HabboInventory(Habbo habbo) {
        this.itemsComponent = new ItemsComponent(habbo);
    }

    public ItemsComponent getItemsComponent() {
        return this.itemsComponent;
    }
}
