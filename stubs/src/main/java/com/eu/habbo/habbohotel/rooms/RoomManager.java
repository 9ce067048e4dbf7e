// Stand-in for the hotel server host (not the real server): written only from how the project calls it.
package com.eu.habbo.habbohotel.rooms;

import com.eu.habbo.Emulator;
import com.eu.habbo.habbohotel.users.Habbo;
import com.eu.habbo.messages.outgoing.rooms.users.RoomUserRemoveComposer;
import com.eu.habbo.messages.outgoing.rooms.users.RoomUsersComposer;
import com.eu.habbo.plugin.events.users.UserEnterRoomEvent;
import com.eu.habbo.plugin.events.users.UserExitRoomEvent;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Loaded rooms. A room's layout is its room_models_custom row (id = room id) if there is one,
 * else the room_models row named by rooms.model, else a flat 10x10 floor.
 */
public class RoomManager {
    private final Map<Integer, Room> activeRooms = new ConcurrentHashMap<>();

    /** A loaded room; null when it is not loaded. */
    public Room getRoom(int id) {
        return this.activeRooms.get(id);
    }

    public Map<Integer, Room> getActiveRooms() {
        return this.activeRooms;
    }

    public Room loadRoom(int id) {
        return this.loadRoom(id, false);
    }

    /** The room from the cache or the rooms table (null when there is no such row). */
    public synchronized Room loadRoom(int id, boolean loadData) {
        Room room = this.activeRooms.get(id);
        if (room == null) {
            try (Connection connection = Emulator.getDatabase().getDataSource().getConnection();
                 PreparedStatement statement = connection.prepareStatement("SELECT * FROM rooms WHERE id = ? LIMIT 1")) {
                statement.setInt(1, id);
                try (ResultSet set = statement.executeQuery()) {
                    if (set.next()) room = new Room(set);
                }
                if (room == null) return null;
                this.loadLayout(connection, room);
            } catch (SQLException e) {
                System.err.println("[rooms] room " + id + " not loaded: " + e.getMessage());
                return null;
            }
            this.activeRooms.put(id, room);
        }
        if (loadData) room.loadData();
        return room;
    }

    private void loadLayout(Connection connection, Room room) throws SQLException {
        try (PreparedStatement statement = connection.prepareStatement("SELECT * FROM room_models_custom WHERE id = ? LIMIT 1")) {
            statement.setInt(1, room.getId());
            try (ResultSet set = statement.executeQuery()) {
                if (set.next()) {
                    room.setLayout(new RoomLayout(set.getString("name"), set.getInt("door_x"), set.getInt("door_y"), set.getInt("door_dir"), set.getString("heightmap")), true);
                    return;
                }
            }
        }
        try (PreparedStatement statement = connection.prepareStatement("SELECT * FROM room_models WHERE name = ? LIMIT 1")) {
            statement.setString(1, room.getModelName());
            try (ResultSet set = statement.executeQuery()) {
                if (set.next()) {
                    room.setLayout(new RoomLayout(set.getString("name"), set.getInt("door_x"), set.getInt("door_y"), set.getInt("door_dir"), set.getString("heightmap")), false);
                }
            }
        }
    }

    public void uncacheRoom(Room room) {
        this.activeRooms.remove(room.getId());
    }

    public void unloadRoom(Room room) {
        if (room.preventUnloading) return;
        room.dispose();
        this.activeRooms.remove(room.getId());
    }

    /**
     * Puts the user in the room at its door: leaves the current room first (UserExitRoomEvent),
     * then UserEnterRoomEvent. Null when the room does not exist.
     */
    public Room enterRoom(Habbo habbo, int roomId) {
        // This stub lets the user in whatever the room's state or user count; the real
        // RoomManager.enterRoom can refuse entry, for example to a locked or password room.
        Room room = this.loadRoom(roomId, true);
        if (room == null) return null;
        this.leaveRoom(habbo);
        RoomUnit unit = new RoomUnit();
        unit.setRoom(room);
        unit.setLocation(room.getLayout().getDoorTile());
        unit.setBodyRotation(RoomUserRotation.fromValue(room.getLayout().getDoorDirection()));
        habbo.setRoomUnit(unit);
        habbo.getHabboInfo().setCurrentRoom(room);
        room.addHabbo(habbo);
        room.sendComposer(new RoomUsersComposer(habbo).compose());
        Emulator.getPluginManager().fireEvent(new UserEnterRoomEvent(habbo, room));
        return room;
    }

    /** Takes the user out of their room (if any) and fires UserExitRoomEvent. */
    public void leaveRoom(Habbo habbo) {
        Room room = habbo.getHabboInfo().getCurrentRoom();
        if (room == null) return;
        room.removeHabbo(habbo);
        habbo.getHabboInfo().setCurrentRoom(null);
        room.sendComposer(new RoomUserRemoveComposer(habbo.getRoomUnit()).compose());
        Emulator.getPluginManager().fireEvent(new UserExitRoomEvent(habbo, room));
    }
}
