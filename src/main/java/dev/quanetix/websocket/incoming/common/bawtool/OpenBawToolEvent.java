/*
 * For a player who owns the current room or has rights in it, opens the builder tool: the game
 * client gets a nux alert carrying buildertool/show, and the websocket client gets refreshed room
 * info. Without ownership or rights, the player gets a bubble alert and nothing opens.
 */
package dev.quanetix.websocket.incoming.common.bawtool;

import com.eu.habbo.habbohotel.rooms.Room;
import com.eu.habbo.messages.outgoing.generic.alerts.BubbleAlertComposer;
import com.eu.habbo.messages.outgoing.generic.alerts.BubbleAlertKeys;
import com.eu.habbo.messages.outgoing.habboway.nux.NuxAlertComposer;

import dev.quanetix.websocket.WebSocketManager;
import dev.quanetix.websocket.client.WebSocketClient;
import dev.quanetix.websocket.incoming.IncomingWebMessage;
import dev.quanetix.websocket.outgoing.common.bawtool.RoomInfoComposer;

import gnu.trove.map.hash.THashMap;

public class OpenBawToolEvent extends IncomingWebMessage<OpenBawToolEvent.JSONOpenBawToolEvent> {

    public OpenBawToolEvent() {
        super(JSONOpenBawToolEvent.class);
    }
    
    @Override
    public void handle(WebSocketClient client, JSONOpenBawToolEvent message) throws InterruptedException {
        if (client.getHabbo() != null) {
            try {

            	Room currentRoom = client.getHabbo().getHabboInfo().getCurrentRoom();
      
                if (currentRoom != null) {
                	// Rejects only a player with no rights who is also not the owner. Either
                	// condition alone is enough to pass.
                	if((!currentRoom.hasRights(client.getHabbo()) && currentRoom.getOwnerId() != client.getHabbo().getHabboInfo().getId())) {
                		THashMap<String, String> keys = new THashMap<>();
        		        keys.put("display", "BUBBLE");
        		        keys.put("message", "Du hast keine Rechte in diesem Raum");
        		        client.getHabbo().getClient().sendResponse(new BubbleAlertComposer(BubbleAlertKeys.RECEIVED_BADGE.key, keys));
                	} else {
                		// The open command goes over the game connection, while the room info
                		// below goes over the separate websocket connection. Both go to the same
                		// player.
                		client.getHabbo().getClient().sendResponse(new NuxAlertComposer("buildertool/show").compose());
                		
                		// Fetched by user id. If it is null, the send throws and the catch below
                		// prints the trace.
                		WebSocketClient wsClient = WebSocketManager.getInstance().getClientManager().getWebSocketClientForHabbo(client.getHabbo().getHabboInfo().getId());
        		        wsClient.sendMessage(new RoomInfoComposer(client.getHabbo().getClient()));
                	}
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }

    static class JSONOpenBawToolEvent {}
}
