// Stand-in for the hotel server host (not the real server): written only from how the project calls it.
package com.eu.habbo.habbohotel.messenger;

import com.eu.habbo.Emulator;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/** A user's friends (messenger_friendships: user_one_id, user_two_id, relation), by friend id. */
public class Messenger {
    private final Map<Integer, MessengerBuddy> friends = new ConcurrentHashMap<>();

    public Messenger(int userId) {
        try (Connection connection = Emulator.getDatabase().getDataSource().getConnection();
             PreparedStatement statement = connection.prepareStatement(
                     "SELECT u.id, u.username, u.look, f.relation FROM messenger_friendships f JOIN users u ON u.id = f.user_two_id WHERE f.user_one_id = ?")) {
            statement.setInt(1, userId);
            try (ResultSet set = statement.executeQuery()) {
                while (set.next()) this.friends.put(set.getInt("id"), new MessengerBuddy(userId, set));
            }
        } catch (SQLException e) {
            System.err.println("[messenger] friends of " + userId + " not loaded: " + e.getMessage());
        }
    }

    public Map<Integer, MessengerBuddy> getFriends() {
        return this.friends;
    }
}
