/*
 * For a player who owns the current room or has rights there, toggles the room's hide-wall flag
 * and flags the room as needing an update. It then broadcasts wall thickness, chat settings and
 * settings-updated packets to everyone in the room. The requester also gets refreshed room info
 * over the websocket, and players without rights get a bubble alert instead.
 */
package dev.quanetix.websocket.incoming.common.bawtool;

import com.eu.habbo.habbohotel.rooms.Room;
import com.eu.habbo.messages.outgoing.generic.alerts.BubbleAlertComposer;
import com.eu.habbo.messages.outgoing.generic.alerts.BubbleAlertKeys;
import com.eu.habbo.messages.outgoing.rooms.RoomChatSettingsComposer;
import com.eu.habbo.messages.outgoing.rooms.RoomSettingsUpdatedComposer;
import com.eu.habbo.messages.outgoing.rooms.RoomThicknessComposer;

import dev.quanetix.websocket.WebSocketManager;
import dev.quanetix.websocket.client.WebSocketClient;
import dev.quanetix.websocket.incoming.IncomingWebMessage;
import dev.quanetix.websocket.outgoing.common.bawtool.RoomInfoComposer;

import gnu.trove.map.hash.THashMap;

public class HideWallsEvent extends IncomingWebMessage<HideWallsEvent.JSONHideWallsEvent> {

    public HideWallsEvent() {
        super(JSONHideWallsEvent.class);
    }

    @Override
    public void handle(WebSocketClient client, JSONHideWallsEvent message) throws InterruptedException {
        if (client.getHabbo() != null) {
            try {
            	Room currentRoom = client.getHabbo().getHabboInfo().getCurrentRoom();
            	
                if (currentRoom != null) {
                	// Fails only when the player has no rights and is not the owner, so the owner
                	// alone is enough.
                	if((!currentRoom.hasRights(client.getHabbo()) && currentRoom.getOwnerId() != client.getHabbo().getHabboInfo().getId())) {
                		THashMap<String, String> keys = new THashMap<>();
        		        keys.put("display", "BUBBLE");
        		        keys.put("message", "Du hast keine Rechte in diesem Raum");
        		        client.getHabbo().getClient().sendResponse(new BubbleAlertComposer(BubbleAlertKeys.RECEIVED_BADGE.key, keys));
                	} else {
                		if(currentRoom.isHideWall()) {
                			currentRoom.setHideWall(false);
                		} else {
                			currentRoom.setHideWall(true);
                		}
                		
                		// Runs after the toggle, so the update flag and the three packets below
                		// all reflect the new wall setting.
                		currentRoom.setNeedsUpdate(true);
                		// Each packet is built from the room's current state and sent to every
                		// occupant, so clients in the room learn of the change without reloading.
                		currentRoom.sendComposer(new RoomThicknessComposer(currentRoom).compose());
                        currentRoom.sendComposer(new RoomChatSettingsComposer(currentRoom).compose());
                        currentRoom.sendComposer(new RoomSettingsUpdatedComposer(currentRoom).compose());
                		
                		// Fetched by user id. If no websocket client is found, the send throws and
                		// the catch below prints the trace.
                		WebSocketClient wsClient = WebSocketManager.getInstance().getClientManager().getWebSocketClientForHabbo(client.getHabbo().getHabboInfo().getId());
        		        wsClient.sendMessage(new RoomInfoComposer(client.getHabbo().getClient()));
                	}
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    static class JSONHideWallsEvent {
    }
}
