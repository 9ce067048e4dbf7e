/*
 * Sends the full in-memory ticket list, with every user's tickets, to a caller of rank 3 or
 * higher; logged-out or lower-ranked clients get nothing. The request carries no fields.
 */
package dev.quanetix.websocket.incoming.common.support;

import com.eu.habbo.habbohotel.users.Habbo;

import dev.quanetix.support.Globals;
import dev.quanetix.websocket.client.WebSocketClient;
import dev.quanetix.websocket.incoming.IncomingWebMessage;
import dev.quanetix.websocket.outgoing.common.support.StaffTicketsComposer;

public class GetStaffTicketsEvent extends IncomingWebMessage<GetStaffTicketsEvent.GetTicketsEventJSON> {
    public GetStaffTicketsEvent() {
        super(GetTicketsEventJSON.class);
    }

    @Override
    public void handle(WebSocketClient client, GetTicketsEventJSON message) throws InterruptedException {
        if(client.getHabbo() != null) {
            Habbo habbo = client.getHabbo();
            if (habbo.getHabboInfo().getRank().getId() < 3) return;
            // The shared Globals.tickets list is handed to the composer directly, not a filtered
            // copy.
            client.sendMessage(new StaffTicketsComposer(Globals.tickets));
        }
    }

    static class GetTicketsEventJSON {

    }
}
