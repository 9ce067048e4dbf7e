// Stand-in for the hotel server host (not the real server): written only from how the project calls it.
package com.eu.habbo.messages.outgoing.inventory;

import com.eu.habbo.habbohotel.users.HabboItem;
import com.eu.habbo.messages.outgoing.MessageComposer;

public class AddHabboItemComposer extends MessageComposer {
    private final HabboItem item;

    public AddHabboItemComposer(HabboItem item) {
        this.item = item;
    }
}
