/*
 * Lists the logged-in user's own tickets by filtering Globals.tickets on the owner id into a new
 * list and sending it through TicketsComposer. A user with no tickets gets an empty list, and the
 * request carries no fields.
 */
package dev.quanetix.websocket.incoming.common.support;

import com.eu.habbo.habbohotel.users.Habbo;

import dev.quanetix.support.Globals;
import dev.quanetix.support.classes.Ticket;
import dev.quanetix.websocket.client.WebSocketClient;
import dev.quanetix.websocket.incoming.IncomingWebMessage;
import dev.quanetix.websocket.outgoing.common.support.TicketsComposer;

import java.util.ArrayList;

public class GetTicketsEvent extends IncomingWebMessage<GetTicketsEvent.GetTicketsEventJSON> {
    public GetTicketsEvent() {
        super(GetTicketsEventJSON.class);
    }

    @Override
    public void handle(WebSocketClient client, GetTicketsEventJSON message) throws InterruptedException {
        if(client.getHabbo() != null) {
            Habbo habbo = client.getHabbo();

            // A new list is built for each request, so the composer gets only this user's tickets,
            // in the order they appear in Globals.tickets.
            ArrayList<Ticket> tickets = new ArrayList<>();

            for(Ticket ticket : Globals.tickets) {
                if(ticket.userId == habbo.getHabboInfo().getId()) tickets.add(ticket);
            }

            client.sendMessage(new TicketsComposer(tickets));
        }
    }

    static class GetTicketsEventJSON {

    }
}
