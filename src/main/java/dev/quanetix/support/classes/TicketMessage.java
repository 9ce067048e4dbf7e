package dev.quanetix.support.classes;

import java.sql.ResultSet;
import java.sql.SQLException;

/**
 * One reply in a ticket. Serialized by Gson inside the ticket's "messages".
 */
public class TicketMessage {
    /**
     * 0 until the DAO has stored the message and returned the generated id.
     */
    public int id;
    public int ticketId;
    public String username;
    public String message;
    public int date;

    public TicketMessage(int id, int ticketId, String username, String message, int date) {
        this.id = id;
        this.ticketId = ticketId;
        // Stored as given, possibly null; only message is replaced by "".
        this.username = username;
        this.message = message == null ? "" : message;
        this.date = date;
    }

    /**
     * Reads one row of the ticket_messages table.
     */
    public TicketMessage(ResultSet set) throws SQLException {
        // A SQL NULL in ticket_id or date reads as 0 through getInt.
        this(set.getInt("id"),
                set.getInt("ticket_id"),
                set.getString("username"),
                set.getString("message"),
                set.getInt("date"));
    }
}
