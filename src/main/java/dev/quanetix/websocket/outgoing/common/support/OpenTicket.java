/*
 * Sends an "openTicket" message carrying just the ticket id. A null ticket is reported by an
 * "error" field holding "error", and then no "id" key is present.
 */
package dev.quanetix.websocket.outgoing.common.support;

import com.google.gson.JsonPrimitive;

import dev.quanetix.support.classes.Ticket;
import dev.quanetix.websocket.outgoing.OutgoingWebMessage;

public class OpenTicket extends OutgoingWebMessage {
    public OpenTicket(Ticket ticket) {
        super("openTicket");
        if (ticket == null) {
            data.add("error", new JsonPrimitive("error"));
        } else {
            data.add("id", new JsonPrimitive(ticket.id));
        }
    }
}
