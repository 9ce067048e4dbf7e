// Stand-in for the hotel server host (not the real server): written only from how the project calls it.
package com.eu.habbo.habbohotel.rooms;

import com.eu.habbo.habbohotel.users.DanceType;

import java.util.concurrent.atomic.AtomicInteger;

/** A user's or bot's figure in a room. Walking is not simulated: a goal is reached at once. */
public class RoomUnit {
    private static final AtomicInteger NEXT_ID = new AtomicInteger(1);

    private final int id = NEXT_ID.getAndIncrement();
    private volatile Room room;
    private volatile RoomTile currentLocation;
    private RoomUserRotation bodyRotation = RoomUserRotation.SOUTH;
    private volatile boolean canWalk = true;
    private volatile boolean invisible = false;
    private volatile int effectId = 0;
    private DanceType danceType = DanceType.NONE;

    public int getId() {
        return this.id;
    }

    public Room getRoom() {
        return this.room;
    }

    public void setRoom(Room room) {
        this.room = room;
    }

    public RoomTile getCurrentLocation() {
        return this.currentLocation;
    }

    public void setLocation(RoomTile tile) {
        this.currentLocation = tile;
    }

    public short getX() {
        return this.currentLocation == null ? 0 : this.currentLocation.x;
    }

    public short getY() {
        return this.currentLocation == null ? 0 : this.currentLocation.y;
    }

    public void setGoalLocation(RoomTile tile) {
        if (tile != null && this.canWalk) this.currentLocation = tile;
    }

    public RoomUserRotation getBodyRotation() {
        return this.bodyRotation;
    }

    public void setBodyRotation(RoomUserRotation rotation) {
        this.bodyRotation = rotation;
    }

    public boolean canWalk() {
        return this.canWalk;
    }

    public void setCanWalk(boolean canWalk) {
        this.canWalk = canWalk;
    }

    public boolean isInvisible() {
        return this.invisible;
    }

    public void setInvisible(boolean invisible) {
        this.invisible = invisible;
    }

    public int getEffectId() {
        return this.effectId;
    }

    public void setEffectId(int effectId) {
        this.effectId = effectId;
    }

    public DanceType getDanceType() {
        return this.danceType;
    }

    public void setDanceType(DanceType danceType) {
        this.danceType = danceType;
    }
}
