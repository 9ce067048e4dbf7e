/*
 * For a player in a room they own or hold rights in, toggles whether their own avatar can walk,
 * then pushes refreshed room info to their websocket client. Other players get a bubble alert
 * instead and nothing changes.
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

public class FreezeEvent extends IncomingWebMessage<FreezeEvent.JSONFreezeEvent> {

    public FreezeEvent() {
        super(JSONFreezeEvent.class);
    }

    @Override
    public void handle(WebSocketClient client, JSONFreezeEvent message) throws InterruptedException {
        if (client.getHabbo() != null) {
            try {
            	
            	Room currentRoom = client.getHabbo().getHabboInfo().getCurrentRoom();
            	
                if (currentRoom != null) {
                	// Rejects only a player who has no rights and is not the owner. An owner
                	// without rights passes, and so does a non-owner with rights.
                	if((!currentRoom.hasRights(client.getHabbo()) && currentRoom.getOwnerId() != client.getHabbo().getHabboInfo().getId())) {
                		THashMap<String, String> keys = new THashMap<>();
        		        keys.put("display", "BUBBLE");
        		        keys.put("message", "Du hast keine Rechte in diesem Raum");
        		        client.getHabbo().getClient().sendResponse(new BubbleAlertComposer(BubbleAlertKeys.RECEIVED_BADGE.key, keys));
                	} else {
                		// Flips the current flag, so two requests in a row restore the starting
                		// state.
                		if(client.getHabbo().getRoomUnit().canWalk()) {
                			client.getHabbo().getRoomUnit().setCanWalk(false);
                		} else {
                			client.getHabbo().getRoomUnit().setCanWalk(true);
                		}
                		
                		// Fetched by user id from the client manager. If it returns null, the send
                		// throws and the catch below prints the trace.
                		WebSocketClient wsClient = WebSocketManager.getInstance().getClientManager().getWebSocketClientForHabbo(client.getHabbo().getHabboInfo().getId());
        		        wsClient.sendMessage(new RoomInfoComposer(client.getHabbo().getClient()));
                	}
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    static class JSONFreezeEvent {
    }
}
