// Stand-in for the hotel server host (not the real server): written only from how the project calls it.
package com.eu.habbo.habbohotel.rooms;

/** Facing direction 0..7 clockwise from north. */
public enum RoomUserRotation {
    NORTH(0),
    NORTH_EAST(1),
    EAST(2),
    SOUTH_EAST(3),
    SOUTH(4),
    SOUTH_WEST(5),
    WEST(6),
    NORTH_WEST(7);

    private final int direction;

    RoomUserRotation(int direction) {
        this.direction = direction;
    }

    public int getValue() {
        return this.direction;
    }

    public static RoomUserRotation fromValue(int direction) {
        return values()[Math.floorMod(direction, 8)];
    }
}
