/*
 * For a player who owns the current room or has rights in it, toggles the room's hide-pyramid
 * flag, then sends refreshed room info over the player's websocket connection. Players with
 * neither get a bubble alert and the flag is left as is.
 */
package dev.quanetix.websocket.incoming.common.bawtool;

import com.eu.habbo.habbohotel.rooms.Room;
import com.eu.habbo.messages.outgoing.generic.alerts.BubbleAlertComposer;
import com.eu.habbo.messages.outgoing.generic.alerts.BubbleAlertKeys;

import dev.quanetix.websocket.WebSocketManager;
import dev.quanetix.websocket.client.WebSocketClient;
import dev.quanetix.websocket.incoming.IncomingWebMessage;
import dev.quanetix.websocket.outgoing.common.bawtool.RoomInfoComposer;

import gnu.trove.map.hash.THashMap;

public class HidePyramidEvent extends IncomingWebMessage<HidePyramidEvent.JSONHidePyramidEvent> {

    public HidePyramidEvent() {
        super(JSONHidePyramidEvent.class);
    }

    @Override
    public void handle(WebSocketClient client, JSONHidePyramidEvent message) throws InterruptedException {
        if (client.getHabbo() != null) {
            try {
            	
            	Room currentRoom = client.getHabbo().getHabboInfo().getCurrentRoom();
            	
                if (currentRoom != null) {
                	// Rejects only a player lacking both rights and ownership. The owner always
                	// passes, as does any non-owner with rights.
                	if((!currentRoom.hasRights(client.getHabbo()) && currentRoom.getOwnerId() != client.getHabbo().getHabboInfo().getId())) {
                		 THashMap<String, String> keys = new THashMap<>();
         		        keys.put("display", "BUBBLE");
         		        keys.put("message", "Du hast keine Rechte in diesem Raum");
         		        client.getHabbo().getClient().sendResponse(new BubbleAlertComposer(BubbleAlertKeys.RECEIVED_BADGE.key, keys));
                	} else {
                		// Only the room's flag changes here. Unlike the walls toggle, no room
                		// packets are broadcast, so other clients in the room are not sent
                		// anything.
                		if(currentRoom.isHidePyramid()) {
                			currentRoom.setHidePyramid(false);
                		} else {
                			currentRoom.setHidePyramid(true);
                		}
                		
                		// Fetched by user id. A null result makes the send throw, and the catch
                		// below logs it.
                		WebSocketClient wsClient = WebSocketManager.getInstance().getClientManager().getWebSocketClientForHabbo(client.getHabbo().getHabboInfo().getId());
        		        wsClient.sendMessage(new RoomInfoComposer(client.getHabbo().getClient()));
                	}
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    static class JSONHidePyramidEvent {
    }
}
