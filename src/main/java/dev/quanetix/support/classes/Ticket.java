package dev.quanetix.support.classes;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

/**
 * A support ticket with its messages. Gson serializes the whole object, so the field names are the
 * keys the client reads.
 */
public class Ticket {
    public int id;
    public int userId;
    /**
     * 1 question, 2 report, 3 bug.
     */
    public int category;
    public String title;
    public String userToReport;
    public String content;
    /**
     * Read with getInt, so a SQL NULL date becomes 0.
     */
    public int date;
    /**
     * Null until the Discord channel has been created.
     */
    public String channelId;
    public int status;
    /**
     * Starts empty, never null, so a ticket read from a row serializes with an empty list until
     * its messages are added.
     */
    public List<TicketMessage> messages = new ArrayList<>();

    /**
     * Null texts from the client are stored as empty strings, because the staff composer wraps
     * them in JsonPrimitives, which cannot hold null.
     */
    public Ticket(int id, int userId, int category, String title, String userToReport, String content, int date, String channelId, int status) {
        this.id = id;
        this.userId = userId;
        this.category = category;
        this.title = title == null ? "" : title;
        this.userToReport = userToReport == null ? "" : userToReport;
        this.content = content == null ? "" : content;
        this.date = date;
        // Kept null rather than "", so "channel not yet created" stays distinguishable.
        this.channelId = channelId;
        this.status = status;
    }

    /**
     * Reads one row of the tickets table; the messages are added separately.
     */
    public Ticket(ResultSet set) throws SQLException {
        // getString gives null for SQL NULL, which the constructor turns into "" for the three
        // texts; getInt gives 0.
        this(set.getInt("id"),
                set.getInt("user_id"),
                set.getInt("category"),
                set.getString("title"),
                set.getString("user_to_report"),
                set.getString("content"),
                set.getInt("date"),
                set.getString("channel_id"),
                set.getInt("status"));
    }
}
