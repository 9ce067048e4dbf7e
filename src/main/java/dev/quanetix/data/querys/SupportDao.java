package dev.quanetix.data.querys;

import dev.quanetix.support.classes.Ticket;
import dev.quanetix.support.classes.TicketMessage;

public class SupportDao {

    /**
     * Fills Globals.tickets with every stored ticket and its messages.
     */
    public static void LoadTickets() {
        // TODO(issue 8): load the tickets and their messages into Globals.tickets.
    }

    /**
     * Returns the generated id, or -1 when the insert fails.
     */
    public static int createTicket(Ticket ticket) {
        // TODO(issue 8): insert the ticket.
        return -1;
    }

    /**
     * Returns the generated id, or -1 when the insert fails.
     */
    public static int createTicketMessage(TicketMessage message) {
        // TODO(issue 8): insert the message.
        return -1;
    }

    public static void updateChannelId(Ticket ticket) {
        // TODO(issue 8): store ticket.channelId.
    }
}
