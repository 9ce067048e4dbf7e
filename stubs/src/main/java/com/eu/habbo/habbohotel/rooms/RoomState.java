// Stand-in for the hotel server host (not the real server): written only from how the project calls it.
package com.eu.habbo.habbohotel.rooms;

public enum RoomState {
    OPEN,
    LOCKED,
    PASSWORD,
    INVISIBLE;

    public static RoomState fromValue(String value) {
        for (RoomState state : values()) {
            if (state.name().equalsIgnoreCase(value)) return state;
        }
        return OPEN;
    }
}
