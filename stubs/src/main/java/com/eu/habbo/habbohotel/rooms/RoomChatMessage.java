// Stand-in for the hotel server host (not the real server): written only from how the project calls it.
package com.eu.habbo.habbohotel.rooms;

import com.eu.habbo.habbohotel.users.Habbo;

/** A chat line said by a user. */
public class RoomChatMessage {
    private final String message;
    private final Habbo habbo;
    private final RoomChatMessageBubbles bubble;

    public RoomChatMessage(String message, Habbo habbo, RoomChatMessageBubbles bubble) {
        this.message = message;
        this.habbo = habbo;
        this.bubble = bubble == null ? RoomChatMessageBubbles.NORMAL : bubble;
    }

    public String getMessage() {
        return this.message;
    }

    public Habbo getHabbo() {
        return this.habbo;
    }

    public RoomChatMessageBubbles getBubble() {
        return this.bubble;
    }

    @Override
    public String toString() {
        return this.message;
    }
}
