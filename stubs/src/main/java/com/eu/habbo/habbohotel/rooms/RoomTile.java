// Stand-in for the hotel server host (not the real server): written only from how the project calls it.
package com.eu.habbo.habbohotel.rooms;

/** One floor tile of a room layout. */
public class RoomTile {
    public final short x;
    public final short y;
    private short z;
    private RoomTileState state;
    private boolean allowStack;

    public RoomTile(short x, short y, short z, RoomTileState state, boolean allowStack) {
        this.x = x;
        this.y = y;
        this.z = z;
        this.state = state;
        this.allowStack = allowStack;
    }

    public short getX() {
        return this.x;
    }

    public short getY() {
        return this.y;
    }

    public short getZ() {
        return this.z;
    }

    public RoomTileState getState() {
        return this.state;
    }

    public void setState(RoomTileState state) {
        this.state = state;
    }

    public boolean getAllowStack() {
        return this.allowStack;
    }

    public boolean isWalkable() {
        return this.state == RoomTileState.OPEN;
    }

    public double distance(RoomTile other) {
        return Math.hypot(this.x - other.x, this.y - other.y);
    }

    @Override
    public String toString() {
        return this.x + "," + this.y;
    }
}
