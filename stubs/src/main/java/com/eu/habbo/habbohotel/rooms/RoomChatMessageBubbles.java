// Stand-in for the hotel server host (not the real server): written only from how the project calls it.
package com.eu.habbo.habbohotel.rooms;

public enum RoomChatMessageBubbles {
    NORMAL(0),
    ALERT(1),
    BOT(2),
    FRANK(31);

    private final int type;

    RoomChatMessageBubbles(int type) {
        this.type = type;
    }

    public int getType() {
        return this.type;
    }
}
