/*
 * Moves collector passes between the users_collector_pass table and the shared
 * CollectorParkGlobals.collectorPasses list. A bulk load appends table rows to that list, while
 * the single-pass calls insert, delete or update one row by its id. All exceptions are printed and
 * swallowed, so the only sign of failure a caller gets is the -1 returned by a failed insert.
 */
package dev.quanetix.data.querys;

import com.eu.habbo.Emulator;

import dev.quanetix.data.collectorpark.CollectorParkGlobals;
import dev.quanetix.data.collectorpark.CollectorPass;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.Statement;

public class CollectorParkDao {
    /**
     * Appends without clearing the list first, so a second call adds every row again; a row whose
     * read throws is printed and skipped.
     */
    public static void loadCollectorPasses(){
        try (Connection conn = Emulator.getDatabase().getDataSource().getConnection()) {
            try (Statement s = conn.createStatement()) {
                try (ResultSet resultSet = s.executeQuery("SELECT * FROM users_collector_pass")) {
                    while (resultSet.next()) {
                        try {
                            CollectorPass pass = new CollectorPass(
                                    resultSet.getInt("id"),
                                    resultSet.getInt("player_id"),
                                    resultSet.getInt("type"),
                                    resultSet.getInt("date"),
                                    resultSet.getInt("level"),
                                    resultSet.getInt("xp")
                            );

                            CollectorParkGlobals.collectorPasses.add(pass);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static int createCollectorPass(CollectorPass collectorPass){
        // Stays -1 when the insert or the key read fails, or no generated key comes back; on
        // success it becomes the new row id for the caller to store.
        int inserted_id = -1;

        try (Connection conn = Emulator.getDatabase().getDataSource().getConnection()) {
            // Only player, type and date are written; level and xp take the table's defaults, and
            // the id is generated and read back below.
            try (PreparedStatement stmt = conn.prepareStatement("INSERT INTO users_collector_pass (player_id, type, date) VALUES (?, ?, ?)", Statement.RETURN_GENERATED_KEYS)) {
                stmt.setInt(1, collectorPass.playerId);
                stmt.setInt(2, collectorPass.type);
                stmt.setInt(3, collectorPass.date);
                stmt.executeUpdate();

                try (ResultSet rs = stmt.getGeneratedKeys()) {
                    if (rs.next()) {
                        inserted_id = rs.getInt(1);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return inserted_id;
    }

    public static void deleteCollectorPass(CollectorPass collectorPass) {
        try (Connection conn = Emulator.getDatabase().getDataSource().getConnection()) {
            // Only the database row is deleted; the pass's entry in the shared in-memory list is
            // left as it is.
            try (PreparedStatement stmt = conn.prepareStatement("DELETE FROM users_collector_pass WHERE id = ?", Statement.RETURN_GENERATED_KEYS)) {
                stmt.setInt(1, collectorPass.id);
                stmt.executeUpdate();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void updateStatsCollectorPass(CollectorPass collectorPass) {
        try (Connection conn = Emulator.getDatabase().getDataSource().getConnection()) {
            // Writes the pass's current level and xp over the row with its id; if no row has that
            // id, nothing changes and no error is raised.
            try (PreparedStatement stmt = conn.prepareStatement("UPDATE users_collector_pass SET level = ?, xp = ? WHERE id = ?", Statement.RETURN_GENERATED_KEYS)) {
                stmt.setInt(1, collectorPass.level);
                stmt.setInt(2, collectorPass.xp);
                stmt.setInt(3, collectorPass.id);
                stmt.executeUpdate();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
