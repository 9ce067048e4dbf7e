/*
 * Returns one ticket by id, whoever owns it, to a user of rank 3 or higher; lower ranks get no
 * reply.
 */
package dev.quanetix.websocket.incoming.common.support;

import com.eu.habbo.habbohotel.users.Habbo;

import dev.quanetix.support.Globals;
import dev.quanetix.support.classes.Ticket;
import dev.quanetix.websocket.client.WebSocketClient;
import dev.quanetix.websocket.incoming.IncomingWebMessage;
import dev.quanetix.websocket.outgoing.common.support.StaffTicketComposer;

public class GetStaffTicketEvent extends IncomingWebMessage<GetStaffTicketEvent.GetTicketEventJSON> {
    public GetStaffTicketEvent() {
        super(GetTicketEventJSON.class);
    }

    @Override
    public void handle(WebSocketClient client, GetTicketEventJSON message) throws InterruptedException {
        if(client.getHabbo() != null) {
            Habbo habbo = client.getHabbo();
            if (habbo.getHabboInfo().getRank().getId() < 3) return;
            Ticket finalTicket = null;
            // The whole list is scanned without breaking, so when ids repeat the last match wins.
            // With no match, finalTicket stays null and null is passed to StaffTicketComposer.
            for(Ticket ticket : Globals.tickets) {
                if(ticket.id == message.id) {
                    finalTicket = ticket;
                }
            }

            client.sendMessage(new StaffTicketComposer(finalTicket));
        }
    }

    static class GetTicketEventJSON {
        int id;
    }
}
