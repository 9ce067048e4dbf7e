/*
 * Stores a build rotation from the websocket tool in the player's stats cache. It first checks
 * that the player is in a room, owns it or has rights there, and sent a value between 0 and 40.
 * Each outcome is reported by bubble alert, and on success refreshed room info goes to the
 * player's websocket client.
 */
package dev.quanetix.websocket.incoming.common.bawtool;

import com.eu.habbo.habbohotel.gameclients.GameClient;
import com.eu.habbo.habbohotel.rooms.Room;
import com.eu.habbo.messages.outgoing.generic.alerts.BubbleAlertComposer;
import com.eu.habbo.messages.outgoing.generic.alerts.BubbleAlertKeys;

import dev.quanetix.websocket.WebSocketManager;
import dev.quanetix.websocket.client.WebSocketClient;
import dev.quanetix.websocket.incoming.IncomingWebMessage;
import dev.quanetix.websocket.outgoing.common.bawtool.RoomInfoComposer;

import gnu.trove.map.hash.THashMap;

public class SetRotationEvent extends IncomingWebMessage<SetRotationEvent.JSONSetRotationEvent> {

    public SetRotationEvent() {
        super(JSONSetRotationEvent.class);
    }

    @Override
    public void handle(WebSocketClient client, JSONSetRotationEvent message) throws InterruptedException {
        if (client.getHabbo() != null) {
            try {
            	Room currentRoom = client.getHabbo().getHabboInfo().getCurrentRoom();
            	if (currentRoom == null) return;

                // Fails only for a player with no rights who is not the owner.
                if (!currentRoom.hasRights(client.getHabbo()) && currentRoom.getOwnerId() != client.getHabbo().getHabboInfo().getId()) {
                    sendBubble(client.getHabbo().getClient(), "Du hast keine Rechte in diesem Raum");
                    return;
                }

                // The range is inclusive: 0 and 40 pass, and since the field is an int, 41 and -1
                // are the nearest values rejected.
                if (message.value > 40 || message.value < 0) {
                    sendBubble(client.getHabbo().getClient(), "Wert muss zwischen 0 und 40 liegen");
                    return;
                }

                // Kept per player under bawtool.build_rotation, overwriting any earlier value.
                client.getHabbo().getHabboStats().cache.put("bawtool.build_rotation", message.value);

                sendBubble(client.getHabbo().getClient(), "Höhe gesetzt auf " + message.value);

                // Fetched by user id. A null result makes the send throw, and the catch below logs
                // it.
                WebSocketClient wsClient = WebSocketManager.getInstance().getClientManager().getWebSocketClientForHabbo(client.getHabbo().getHabboInfo().getId());
                wsClient.sendMessage(new RoomInfoComposer(client.getHabbo().getClient()));

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Builds a bubble-display alert with the given text and sends it over the game connection.
     */
    public void sendBubble(GameClient client, String message) {
        THashMap<String, String> keys = new THashMap<>();
        keys.put("display", "BUBBLE");
        keys.put("message", message);
        client.sendResponse(new BubbleAlertComposer(BubbleAlertKeys.RECEIVED_BADGE.key, keys));
    }

    static class JSONSetRotationEvent {
        /**
         * Rotation requested by the client, held as a whole number, so fractions cannot be stored
         * here.
         */
        int value;
    }
}
