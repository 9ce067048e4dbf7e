/*
 * Static database access for events; each method opens its own pooled connection and closes it
 * through try-with-resources. An event row starts with createEvent, goes through updateStart, and
 * ends with updateEnd, after which loadEvents no longer returns it. Every method prints and
 * swallows any exception, so the write methods return false both for a failure and for a statement
 * that changed no row.
 */
package dev.quanetix.data.querys;

import com.eu.habbo.Emulator;

import dev.quanetix.data.eventtools.EventData;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.List;

public class EventsDao {

    /**
     * Never null, and mutable. A failure returns an empty or partly filled list. Ended events are
     * left out, so they are neither listed nor started.
     */
    public static List<EventData> loadEvents() {
        List<EventData> events = new ArrayList<>();

        try (Connection conn = Emulator.getDatabase().getDataSource().getConnection();
             Statement statement = conn.createStatement();
             ResultSet set = statement.executeQuery("SELECT * FROM events WHERE `end` = '0' ORDER BY date")) {
            while (set.next()) {
                // Caught per row: a row that EventData cannot build is skipped, and the rows after
                // it still load.
                try {
                    events.add(new EventData(set));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return events;
    }

    /**
     * Stores a new event that has neither started nor ended. Returns true when a row was written.
     */
    public static boolean createEvent(int userId, int roomId, String title, String shortTitle, String image, int date) {
        try (Connection conn = Emulator.getDatabase().getDataSource().getConnection();
             PreparedStatement statement = conn.prepareStatement("INSERT INTO events (user_id, room_id, title, short_title, image, date) VALUES (?, ?, ?, ?, ?, ?)")) {
            statement.setInt(1, userId);
            statement.setInt(2, roomId);
            statement.setString(3, title);
            statement.setString(4, shortTitle);
            statement.setString(5, image);
            // The date is stored as given, and loadEvents orders by this column.
            statement.setInt(6, date);
            return statement.executeUpdate() > 0;
        } catch (Exception e) {
            e.printStackTrace();
        }

        return false;
    }

    /**
     * Returns false when no event has that id or when the delete fails.
     */
    public static boolean deleteEvent(int id) {
        try (Connection conn = Emulator.getDatabase().getDataSource().getConnection();
             PreparedStatement statement = conn.prepareStatement("DELETE FROM events WHERE id = ?")) {
            statement.setInt(1, id);
            return statement.executeUpdate() > 0;
        } catch (Exception e) {
            e.printStackTrace();
        }

        return false;
    }

    /**
     * Marks the event as ended.
     */
    public static boolean updateEnd(int id) {
        try (Connection conn = Emulator.getDatabase().getDataSource().getConnection();
             PreparedStatement statement = conn.prepareStatement("UPDATE events SET `end` = '1' WHERE id = ?")) {
            statement.setInt(1, id);
            return statement.executeUpdate() > 0;
        } catch (Exception e) {
            e.printStackTrace();
        }

        return false;
    }

    /**
     * Marks the event as started.
     */
    public static boolean updateStart(EventData event) {
        try (Connection conn = Emulator.getDatabase().getDataSource().getConnection();
             PreparedStatement statement = conn.prepareStatement("UPDATE events SET start = '1' WHERE id = ?")) {
            // A null event throws here, inside the try, so the exception is caught and the method
            // returns false.
            statement.setInt(1, event.id);
            return statement.executeUpdate() > 0;
        } catch (Exception e) {
            e.printStackTrace();
        }

        return false;
    }
}
