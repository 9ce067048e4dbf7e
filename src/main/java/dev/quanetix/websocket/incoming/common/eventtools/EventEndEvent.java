/*
 * Lets a logged-in user with the events-tool permission end an event by id through the shared
 * events tool manager. The full event list is then resent to that client. If the manager reports
 * failure, or the user is not logged in or lacks the permission, no reply is sent.
 */
package dev.quanetix.websocket.incoming.common.eventtools;

import com.eu.habbo.habbohotel.users.Habbo;

import dev.quanetix.BattlePass;
import dev.quanetix.websocket.client.WebSocketClient;
import dev.quanetix.websocket.incoming.IncomingWebMessage;
import dev.quanetix.websocket.outgoing.common.eventtools.ListEventsComposer;

public class EventEndEvent extends IncomingWebMessage<EventEndEvent.EventEndEventJSON> {

    public EventEndEvent() {
        super(EventEndEventJSON.class);
    }

    @Override
    public void handle(WebSocketClient client, EventEndEventJSON message) throws InterruptedException {
        if (client.getHabbo() != null) {
            Habbo habbo = client.getHabbo();
            if (habbo.getHabboInfo().getRank().hasPermission(BattlePass.eventsToolManager.EVENT_PERMISSION, false)) {

                // Verificamos si el evento fue finalizado
                if (!BattlePass.eventsToolManager.endEvent(message.id)) {
                    return;
                }

                client.sendMessage(new ListEventsComposer(BattlePass.eventsToolManager.getEvents()));
            }
        }
    }

    /**
     * id names the event to end, as sent by the client.
     */
    static class EventEndEventJSON {
        int id;
    }
}
