/*
 * Confirms ticket creation with a "ticketCreated" message whose payload holds only the given
 * integer id under "ticketId".
 */
package dev.quanetix.websocket.outgoing.common.support;

import com.google.gson.JsonPrimitive;

import dev.quanetix.websocket.outgoing.OutgoingWebMessage;

public class TicketCreatedComposer extends OutgoingWebMessage {

    public TicketCreatedComposer(int ticketId) {
        super("ticketCreated");

        data.add("ticketId", new JsonPrimitive(ticketId));
    }
}
