/*
 * Answers with an "openStaffTicket" message that carries only the ticket id. When the ticket is
 * null, it instead carries an "error" field whose value is the string "error", and no id.
 */
package dev.quanetix.websocket.outgoing.common.support;

import com.google.gson.JsonPrimitive;

import dev.quanetix.support.classes.Ticket;
import dev.quanetix.websocket.outgoing.OutgoingWebMessage;

public class OpenStaffTicket extends OutgoingWebMessage {
    public OpenStaffTicket(Ticket ticket) {
        super("openStaffTicket");
        if (ticket == null) {
            data.add("error", new JsonPrimitive("error"));
        } else {
            data.add("id", new JsonPrimitive(ticket.id));
        }
    }
}
