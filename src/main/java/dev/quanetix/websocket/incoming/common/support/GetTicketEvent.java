/*
 * Returns one of the caller's own tickets by id; a ticket that belongs to someone else is treated
 * as not found.
 */
package dev.quanetix.websocket.incoming.common.support;

import com.eu.habbo.habbohotel.users.Habbo;

import dev.quanetix.support.Globals;
import dev.quanetix.support.classes.Ticket;
import dev.quanetix.websocket.client.WebSocketClient;
import dev.quanetix.websocket.incoming.IncomingWebMessage;
import dev.quanetix.websocket.outgoing.common.support.TicketComposer;

public class GetTicketEvent extends IncomingWebMessage<GetTicketEvent.GetTicketEventJSON> {
    public GetTicketEvent() {
        super(GetTicketEventJSON.class);
    }

    @Override
    public void handle(WebSocketClient client, GetTicketEventJSON message) throws InterruptedException {
        if(client.getHabbo() != null) {
            Habbo habbo = client.getHabbo();

            Ticket finalTicket = null;
            for(Ticket ticket : Globals.tickets) {
                // Both owner and id must match. With no match, finalTicket stays null and null is
                // sent to TicketComposer; if ids repeat, the last match is used.
                if(ticket.userId == habbo.getHabboInfo().getId() && ticket.id == message.id) {
                    finalTicket = ticket;
                }
            }

            client.sendMessage(new TicketComposer(finalTicket));
        }
    }

    static class GetTicketEventJSON {
        int id;
    }
}
