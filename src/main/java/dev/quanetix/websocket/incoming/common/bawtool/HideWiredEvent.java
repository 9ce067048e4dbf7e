/*
 * For a player who owns the current room or has rights in it, toggles the room's hide-wired flag
 * and then sends refreshed room info over the player's websocket connection. A player with neither
 * gets a bubble alert and the flag stays unchanged.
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

public class HideWiredEvent extends IncomingWebMessage<HideWiredEvent.JSONHideWiredEvent> {

    public HideWiredEvent() {
        super(JSONHideWiredEvent.class);
    }

    @Override
    public void handle(WebSocketClient client, JSONHideWiredEvent message) throws InterruptedException {
        if (client.getHabbo() != null) {
            try {
            	
            	Room currentRoom = client.getHabbo().getHabboInfo().getCurrentRoom();
            	
                if (currentRoom != null) {
                	// Blocks only when both checks fail: no rights and not the owner. An owner
                	// without rights, or a non-owner with rights, passes.
                	if((!currentRoom.hasRights(client.getHabbo()) && currentRoom.getOwnerId() != client.getHabbo().getHabboInfo().getId())) {
                		THashMap<String, String> keys = new THashMap<>();
        		        keys.put("display", "BUBBLE");
        		        keys.put("message", "Du hast keine Rechte in diesem Raum");
        		        client.getHabbo().getClient().sendResponse(new BubbleAlertComposer(BubbleAlertKeys.RECEIVED_BADGE.key, keys));
                	} else {
                		// Flips the flag, so sending the request twice returns to the starting
                		// value. No packet is sent to the room here.
                		if(currentRoom.isHideWired()) {
                			currentRoom.setHideWired(false);
                		} else {
                			currentRoom.setHideWired(true);
                		}
                		
                		// Fetched by user id from the client manager. A null result makes the send
                		// throw, and the catch below logs it.
                		WebSocketClient wsClient = WebSocketManager.getInstance().getClientManager().getWebSocketClientForHabbo(client.getHabbo().getHabboInfo().getId());
        		        wsClient.sendMessage(new RoomInfoComposer(client.getHabbo().getClient()));
                	}
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    static class JSONHideWiredEvent {
    }
}
