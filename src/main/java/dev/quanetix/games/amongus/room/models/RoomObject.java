package dev.quanetix.games.amongus.room.models;

import com.eu.habbo.Emulator;
import com.eu.habbo.habbohotel.rooms.Room;

import dev.quanetix.BattlePass;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

/**
 * Copies a template room: a new rooms row, then its furniture, under a new room id.
 */
public class RoomObject {
    private final Room template;
    /**
     * 0 until insertRoom stores a copy; another call stores a further copy and replaces the id.
     */
    private int newRoomId;

    public RoomObject(Room template) {
        this.template = template;
    }

    /**
     * Stores a copy of the template room and keeps the new id; a custom layout is copied under
     * the new id too.
     */
    public void insertRoom() {
        try (Connection connection = Emulator.getDatabase().getDataSource().getConnection()) {
            // One INSERT ... SELECT, so the copy takes the template's owner, name, model and
            // state. A template id with no row inserts nothing, and newRoomId stays 0.
            try (PreparedStatement statement = connection.prepareStatement("INSERT INTO rooms (owner_id, owner_name, name, description, model, state, guild_id) SELECT owner_id, owner_name, name, description, model, state, guild_id FROM rooms WHERE id = ?", Statement.RETURN_GENERATED_KEYS)) {
                statement.setInt(1, this.template.getId());
                statement.executeUpdate();
                try (ResultSet keys = statement.getGeneratedKeys()) {
                    if (keys.next()) {
                        // Stays 0 when no key comes back.
                        this.newRoomId = keys.getInt(1);
                    }
                }
            }

            // Custom layouts are keyed by room id, so the copy needs its own row under the new id.
            // Its door and heightmap come from the template's row.
            if (this.newRoomId > 0 && this.template.hasCustomLayout()) {
                try (PreparedStatement statement = connection.prepareStatement("INSERT INTO room_models_custom (id, name, door_x, door_y, door_dir, heightmap) SELECT ?, name, door_x, door_y, door_dir, heightmap FROM room_models_custom WHERE id = ?")) {
                    statement.setInt(1, this.newRoomId);
                    statement.setInt(2, this.template.getId());
                    statement.execute();
                }
            }
        } catch (SQLException e) {
            // Failure is only logged. newRoomId may already be set when only the layout copy
            // failed.
            BattlePass.Logger("Caught SQL exception\n" + e);
        }
    }

    /**
     * Copies the template's furniture into the new room. Call after insertRoom; does nothing when
     * no copy was stored.
     */
    public void insertFurniture() {
        // 0 means insertRoom stored no copy.
        if (this.newRoomId <= 0)
            return;

        try (Connection connection = Emulator.getDatabase().getDataSource().getConnection()) {
            // Every item keeps its owner, position and data; only room_id changes. An empty
            // template copies nothing.
            try (PreparedStatement statement = connection.prepareStatement("INSERT INTO items (user_id, room_id, item_id, x, y, z, rot, extra_data, wired_data) SELECT user_id, ?, item_id, x, y, z, rot, extra_data, wired_data FROM items WHERE room_id = ?")) {
                statement.setInt(1, this.newRoomId);
                statement.setInt(2, this.template.getId());
                statement.execute();
            }
        } catch (SQLException e) {
            BattlePass.Logger("Caught SQL exception\n" + e);
        }
    }

    /**
     * The id of the copy; 0 before insertRoom has stored it.
     */
    public int getNewRoomId() {
        return newRoomId;
    }
}
