/*
 * Handles a request to create an event from a logged-in user whose rank holds the events-tool
 * permission. The creator's id and the JSON fields are passed to the shared events tool manager.
 * On success the client receives the refreshed event list and then a "createSuccess" response. On
 * failure, or without the permission, nothing is sent back.
 */
package dev.quanetix.websocket.incoming.common.eventtools;

import com.eu.habbo.habbohotel.users.Habbo;

import dev.quanetix.BattlePass;
import dev.quanetix.websocket.client.WebSocketClient;
import dev.quanetix.websocket.incoming.IncomingWebMessage;
import dev.quanetix.websocket.outgoing.common.eventtools.ListEventsComposer;
import dev.quanetix.websocket.outgoing.common.misc.ResponseDataComposer;

public class EventCreateEvent extends IncomingWebMessage<EventCreateEvent.EventCreateEventJSON> {

    public EventCreateEvent() {
        super(EventCreateEventJSON.class);
    }

    @Override
    public void handle(WebSocketClient client, EventCreateEventJSON message) throws InterruptedException {
        if (client.getHabbo() != null) {
            Habbo habbo = client.getHabbo();
            if (habbo.getHabboInfo().getRank().hasPermission(BattlePass.eventsToolManager.EVENT_PERMISSION, false)) {

                // Verificamos si el evento fue creado.. xd
                if (!BattlePass.eventsToolManager.createEvent(habbo.getHabboInfo().getId(), message.roomId, message.title, message.shortTitle, message.imageUrl, message.date)) {
                    return;
                }

                // The whole list is resent before the success notice, so the new event is already
                // in the client's list when the confirmation arrives.
                client.sendMessage(new ListEventsComposer(BattlePass.eventsToolManager.getEvents()));
                client.sendMessage(new ResponseDataComposer("createSuccess", new Object()));
            }
        }
    }

    /**
     * Fields map one-to-one to the JSON keys and are passed unchanged to createEvent.
     */
    static class EventCreateEventJSON {
        int roomId;
        String title;
        String shortTitle;
        String imageUrl;
        int date;
    }
}
