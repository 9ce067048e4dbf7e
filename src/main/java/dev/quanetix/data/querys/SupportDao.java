/*
 * Moves support tickets and their messages between the database and the in-memory list
 * Globals.tickets. LoadTickets rebuilds that list from both tables, attaching each message to its
 * ticket. createTicket and createTicketMessage each insert one row and return the generated key
 * without setting it on the object, and updateChannelId writes a ticket's channel id back. Every
 * method opens and closes its own pooled connection and prints any exception instead of throwing
 * it.
 */
package dev.quanetix.data.querys;

import com.eu.habbo.Emulator;

import dev.quanetix.support.Globals;
import dev.quanetix.support.classes.Ticket;
import dev.quanetix.support.classes.TicketMessage;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.HashMap;
import java.util.Map;

public class SupportDao {

    /**
     * Fills Globals.tickets with every stored ticket and its messages.
     */
    public static void LoadTickets() {
        // A local index so each message row finds its ticket in one lookup instead of a scan over
        // the list.
        Map<Integer, Ticket> byId = new HashMap<>();

        try (Connection conn = Emulator.getDatabase().getDataSource().getConnection();
             Statement statement = conn.createStatement()) {
            // The clear runs only after a connection and statement were obtained, so a failed
            // connect keeps the old tickets; a failure after this point leaves the list empty or
            // partly filled.
            Globals.tickets.clear();

            try (ResultSet set = statement.executeQuery("SELECT * FROM tickets ORDER BY id")) {
                while (set.next()) {
                    Ticket ticket = new Ticket(set);
                    Globals.tickets.add(ticket);
                    byId.put(ticket.id, ticket);
                }
            }

            // Messages of a ticket that no longer exists are skipped.
            try (ResultSet set = statement.executeQuery("SELECT * FROM ticket_messages ORDER BY id")) {
                while (set.next()) {
                    // getInt gives 0 for a NULL ticket_id, so such a message attaches only to a
                    // ticket whose id is 0.
                    Ticket ticket = byId.get(set.getInt("ticket_id"));
                    if (ticket != null) ticket.messages.add(new TicketMessage(set));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns the generated id, or -1 when the insert fails.
     */
    public static int createTicket(Ticket ticket) {
        try (Connection conn = Emulator.getDatabase().getDataSource().getConnection();
             PreparedStatement statement = conn.prepareStatement("INSERT INTO tickets (user_id, category, title, user_to_report, content, date, channel_id, status) VALUES (?, ?, ?, ?, ?, ?, ?, ?)", Statement.RETURN_GENERATED_KEYS)) {
            // The id column is not set here; the database assigns it and it comes back as the
            // generated key.
            statement.setInt(1, ticket.userId);
            statement.setInt(2, ticket.category);
            statement.setString(3, ticket.title);
            statement.setString(4, ticket.userToReport);
            statement.setString(5, ticket.content);
            statement.setInt(6, ticket.date);
            statement.setString(7, ticket.channelId);
            statement.setInt(8, ticket.status);
            statement.execute();

            try (ResultSet set = statement.getGeneratedKeys()) {
                // Only the first generated key is read; if the driver returns none, control falls
                // through to -1.
                if (set.next()) return set.getInt(1);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return -1;
    }

    /**
     * Returns the generated id, or -1 when the insert fails.
     */
    public static int createTicketMessage(TicketMessage message) {
        try (Connection conn = Emulator.getDatabase().getDataSource().getConnection();
             PreparedStatement statement = conn.prepareStatement("INSERT INTO ticket_messages (ticket_id, username, message, date) VALUES (?, ?, ?, ?)", Statement.RETURN_GENERATED_KEYS)) {
            statement.setInt(1, message.ticketId);
            statement.setString(2, message.username);
            statement.setString(3, message.message);
            statement.setInt(4, message.date);
            statement.execute();

            try (ResultSet set = statement.getGeneratedKeys()) {
                if (set.next()) return set.getInt(1);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return -1;
    }

    /**
     * The row is matched on ticket.id, so the ticket must carry its stored id; an id matching no
     * row changes nothing and reports nothing.
     */
    public static void updateChannelId(Ticket ticket) {
        try (Connection conn = Emulator.getDatabase().getDataSource().getConnection();
             PreparedStatement statement = conn.prepareStatement("UPDATE tickets SET channel_id = ? WHERE id = ?")) {
            statement.setString(1, ticket.channelId);
            statement.setInt(2, ticket.id);
            statement.execute();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
