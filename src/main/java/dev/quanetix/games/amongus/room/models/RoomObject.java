package dev.quanetix.games.amongus.room.models;

import com.eu.habbo.habbohotel.rooms.Room;

/**
 * Copies a template room: a new rooms row, then its furniture, under a new room id.
 */
public class RoomObject {
    private final Room template;
    private int newRoomId;

    public RoomObject(Room template) {
        this.template = template;
    }

    /**
     * Stores a copy of the template room and keeps the new id.
     */
    public void insertRoom() {
        // TODO(issue 10): insert a rooms row copying the template (and its custom layout).
    }

    /**
     * Copies the template's furniture into the new room. Call after insertRoom.
     */
    public void insertFurniture() {
        // TODO(issue 10): copy the template's items to the new room id.
    }

    /**
     * The id of the copy; 0 before insertRoom has stored it.
     */
    public int getNewRoomId() {
        return newRoomId;
    }
}
