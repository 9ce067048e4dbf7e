// Stand-in for the hotel server host (not the real server): written only from how the project calls it.
package com.eu.habbo.habbohotel.items.interactions;

import com.eu.habbo.habbohotel.gameclients.GameClient;
import com.eu.habbo.habbohotel.items.Item;
import com.eu.habbo.habbohotel.rooms.Room;
import com.eu.habbo.habbohotel.users.HabboItem;
import com.eu.habbo.messages.outgoing.rooms.items.ItemStateComposer;

import java.sql.ResultSet;
import java.sql.SQLException;

/** A plain furni: a click by a user with rights cycles its state. */
public class InteractionDefault extends HabboItem {
    public InteractionDefault(ResultSet set, Item baseItem) throws SQLException {
        super(set, baseItem);
    }

    public InteractionDefault(int id, int userId, Item item, String extradata, int limitedStack, int limitedSells) {
        super(id, userId, item, extradata, limitedStack, limitedSells);
    }

    @Override
    public void onClick(GameClient client, Room room, Object[] objects) throws Exception {
        if (room == null || client == null || !this.isUsable() || !this.canToggle(client.getHabbo(), room)) return;
        int state = 0;
        try {
            state = Integer.parseInt(this.getExtradata());
        } catch (NumberFormatException ignored) {
        }
        this.setExtradata(String.valueOf((state + 1) % this.getBaseItem().getStateCount()));
        room.updateItem(this);
        room.sendComposer(new ItemStateComposer(this, this.getExtradata()).compose());
    }
}
