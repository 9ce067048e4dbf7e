// Stand-in for the hotel server host (not the real server): written only from how the project calls it.
package com.eu.habbo.messages.outgoing.rooms.users;

import com.eu.habbo.habbohotel.users.Habbo;
import com.eu.habbo.messages.outgoing.MessageComposer;

public class RoomUsersComposer extends MessageComposer {
    private final Habbo habbo;

    public RoomUsersComposer(Habbo habbo) {
        this.habbo = habbo;
    }
}
