// Stand-in for the hotel server host (not the real server): written only from how the project calls it.
package com.eu.habbo.messages.outgoing.rooms.items;

import com.eu.habbo.habbohotel.users.HabboItem;
import com.eu.habbo.messages.outgoing.MessageComposer;

public class RemoveFloorItemComposer extends MessageComposer {
    private final HabboItem item;

    public RemoveFloorItemComposer(HabboItem item) {
        this.item = item;
    }
}
