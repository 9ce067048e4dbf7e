/*
 * Sends one ticket's detail in a "ticket" message. It copies id, category, content, date, status,
 * title and the reported user as single values, and serializes the messages list with Gson.
 */
package dev.quanetix.websocket.outgoing.common.support;

import com.google.gson.Gson;
import com.google.gson.JsonPrimitive;

import dev.quanetix.support.classes.Ticket;
import dev.quanetix.websocket.outgoing.OutgoingWebMessage;

public class TicketComposer extends OutgoingWebMessage {

    public TicketComposer(Ticket ticket) {
        super("ticket");

        // A null ticket gives a payload with only "error" set to "error"; callers that read the
        // detail fields must check for that key first.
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
