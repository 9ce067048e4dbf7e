/*
 * Lets a logged-in user with the events-tool permission remove an event by id through the shared
 * events tool manager. The full, updated event list is then resent to that client. If removal
 * fails, or the user is not logged in or lacks the permission, nothing is sent back.
 */
package dev.quanetix.websocket.incoming.common.eventtools;

import com.eu.habbo.habbohotel.users.Habbo;

import dev.quanetix.BattlePass;
import dev.quanetix.websocket.client.WebSocketClient;
import dev.quanetix.websocket.incoming.IncomingWebMessage;
import dev.quanetix.websocket.outgoing.common.eventtools.ListEventsComposer;

public class EventRemoveEvent extends IncomingWebMessage<EventRemoveEvent.EventRemoveEventJSON> {

    public EventRemoveEvent() {
        super(EventRemoveEventJSON.class);
    }

    @Override
    public void handle(WebSocketClient client, EventRemoveEventJSON message) throws InterruptedException {
        if (client.getHabbo() != null) {
            Habbo habbo = client.getHabbo();
            if (habbo.getHabboInfo().getRank().hasPermission(BattlePass.eventsToolManager.EVENT_PERMISSION, false)) {

                // Verificamos si el evento fue eliminado
                if (!BattlePass.eventsToolManager.removeEvent(message.id)) {
                    return;
                }

                client.sendMessage(new ListEventsComposer(BattlePass.eventsToolManager.getEvents()));
            }
        }
    }

    /**
     * id names the event to remove, as sent by the client.
     */
    static class EventRemoveEventJSON {
        int id;
    }
}
