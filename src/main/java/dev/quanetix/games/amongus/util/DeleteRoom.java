/*
 * Tears down a game room in memory and in the database. The loaded room is emptied of users and of
 * the owner's furniture, then disposed, uncached and unloaded. Its room row, any custom layout,
 * and its rights, votes and word-filter rows are then deleted over one connection. Nothing happens
 * when the room manager returns null for the id, and SQL failures are logged instead of thrown.
 */
package dev.quanetix.games.amongus.util;

import com.eu.habbo.Emulator;
import com.eu.habbo.habbohotel.rooms.Room;

import dev.quanetix.BattlePass;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;

public class DeleteRoom {


    public static void deleteRoomGame(int roomId) {

        Room room = Emulator.getGameEnvironment().getRoomManager().getRoom(roomId);

        if(room != null) {
            room.ejectAll();
            room.ejectUserFurni(room.getOwnerId());
            // Cleared before dispose and the later unloadRoom call, so this flag does not keep the
            // room held as loaded.
            room.preventUnloading = false;
            room.dispose();

            Emulator.getGameEnvironment().getRoomManager().uncacheRoom(room);

            try (Connection connection = Emulator.getDatabase().getDataSource().getConnection()) {
                try (PreparedStatement statement = connection.prepareStatement("DELETE FROM rooms WHERE id = ? LIMIT 1")) {
                    statement.setInt(1, roomId);
                    statement.execute();
                }

                // The custom layout row uses the room's id as its key, so it is deleted only when
                // the room reports a custom layout.
                if (room.hasCustomLayout()) {
                    try (PreparedStatement statement = connection.prepareStatement("DELETE FROM room_models_custom WHERE id = ? LIMIT 1")) {
                        statement.setInt(1, roomId);
                        statement.execute();
                    }
                }

                Emulator.getGameEnvironment().getRoomManager().unloadRoom(room);

                // These deletes match on room_id, not id, so each may remove several rows.
                try (PreparedStatement statement = connection.prepareStatement("DELETE FROM room_rights WHERE room_id = ?")) {
                    statement.setInt(1, roomId);
                    statement.execute();
                }
                try (PreparedStatement statement = connection.prepareStatement("DELETE FROM room_votes WHERE room_id = ?")) {
                    statement.setInt(1, roomId);
                    statement.execute();
                }
                try (PreparedStatement statement = connection.prepareStatement("DELETE FROM room_wordfilter WHERE room_id = ?")) {
                    statement.setInt(1, roomId);
                    statement.execute();
                }
            } catch (SQLException throwables) {
                // Any SQL failure skips the remaining deletes and is only logged, and the method
                // still returns normally.
                BattlePass.Logger("Caught SQL exception\n" + throwables);
            }
        }
    }
}
