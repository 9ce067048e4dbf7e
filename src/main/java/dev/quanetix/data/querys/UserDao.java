/*
 * Per-user reads and writes against users_claims and users_badges, each through its own pooled
 * connection. getClaimTimestamp and updateLastClaim form a pair: one reads the stored claim time,
 * the other records the current time with an upsert. Failures are printed, not thrown, so reads
 * fall back to 0 or an empty list.
 */
package dev.quanetix.data.querys;

import com.eu.habbo.Emulator;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.List;

public class UserDao {

    /**
     * Time of the user's last claim in unix seconds; 0 for a user who never claimed.
     */
    public static int getClaimTimestamp(int userId) {
        try (Connection conn = Emulator.getDatabase().getDataSource().getConnection()) {
            try (PreparedStatement statement = conn.prepareStatement("SELECT last_claim FROM users_claims WHERE user_id = ?")) {
                statement.setInt(1, userId);
                try (ResultSet set = statement.executeQuery()) {
                    if (set.next()) {
                        // A NULL last_claim also reads as 0 through getInt.
                        return set.getInt("last_claim");
                    }
                }
            }
        } catch (Exception e) {
            // A database error also ends in 0, which looks the same as a user who never claimed.
            e.printStackTrace();
        }

        return 0;
    }

    /**
     * Sets the user's last claim time to now.
     */
    public static void updateLastClaim(int userId) {
        try (Connection conn = Emulator.getDatabase().getDataSource().getConnection()) {
            // The first call inserts the row and later calls overwrite last_claim; this relies on
            // user_id being a unique or primary key.
            try (PreparedStatement statement = conn.prepareStatement("INSERT INTO users_claims (user_id, last_claim) VALUES (?, ?) ON DUPLICATE KEY UPDATE last_claim = VALUES(last_claim)")) {
                statement.setInt(1, userId);
                // Whole seconds as an int, the same unit getClaimTimestamp returns.
                statement.setInt(2, Emulator.getIntUnixTimestamp());
                statement.execute();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Codes of the badges the user wears (users_badges with a slot), in slot order.
     */
    public static List<String> getWearingBadges(int userId) {
        List<String> badges = new ArrayList<>();

        try (Connection conn = Emulator.getDatabase().getDataSource().getConnection()) {
            // slot_id > 0 leaves out badges that are owned but not worn.
            try (PreparedStatement statement = conn.prepareStatement("SELECT badge_code FROM users_badges WHERE user_id = ? AND slot_id > 0 ORDER BY slot_id")) {
                statement.setInt(1, userId);
                try (ResultSet set = statement.executeQuery()) {
                    while (set.next()) {
                        badges.add(set.getString("badge_code"));
                    }
                }
            }
        } catch (Exception e) {
            // On a failure midway, the rows read so far are still returned.
            e.printStackTrace();
        }

        return badges;
    }
}
