/*
 * Sends the full detail of one ticket as a "staffTicket" message: seven single-value fields copied
 * from the Ticket, plus its messages serialized by Gson. The payload matches TicketComposer's;
 * only the message type differs.
 */
package dev.quanetix.websocket.outgoing.common.support;

import com.google.gson.Gson;
import com.google.gson.JsonPrimitive;

import dev.quanetix.support.classes.Ticket;
import dev.quanetix.websocket.outgoing.OutgoingWebMessage;

public class StaffTicketComposer extends OutgoingWebMessage {

    public StaffTicketComposer(Ticket ticket) {
        super("staffTicket");

        // For a null ticket only the "error" key is sent, so none of the detail fields exist and
        // the receiver must check for that key first.
        if (ticket == null) {
            data.add("error", new JsonPrimitive("error"));
        } else {
            data.add("id", new JsonPrimitive(ticket.id));
            data.add("category", new JsonPrimitive(ticket.category));
            data.add("content", new JsonPrimitive(ticket.content));
            data.add("date", new JsonPrimitive(ticket.date));
            data.add("status", new JsonPrimitive(ticket.status));
            data.add("title", new JsonPrimitive(ticket.title));
            data.add("userToReport", new JsonPrimitive(ticket.userToReport));
            data.add("messages", new Gson().toJsonTree(ticket.messages));
        }

    }
}
