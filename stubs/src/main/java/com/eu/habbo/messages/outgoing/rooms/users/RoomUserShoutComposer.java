// Stand-in for the hotel server host (not the real server): written only from how the project calls it.
package com.eu.habbo.messages.outgoing.rooms.users;

import com.eu.habbo.habbohotel.rooms.RoomChatMessage;
import com.eu.habbo.messages.outgoing.MessageComposer;

public class RoomUserShoutComposer extends MessageComposer {
    private final RoomChatMessage roomChatMessage;

    public RoomUserShoutComposer(RoomChatMessage roomChatMessage) {
        this.roomChatMessage = roomChatMessage;
    }
}
