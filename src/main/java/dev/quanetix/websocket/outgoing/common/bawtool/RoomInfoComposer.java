/*
 * Builds the "roomInfo" web message from the client's current room: its item count, its wired,
 * wall and pyramid hiding flags, and whether the user's room unit can walk.
 */
package dev.quanetix.websocket.outgoing.common.bawtool;

import com.eu.habbo.habbohotel.gameclients.GameClient;
import com.eu.habbo.habbohotel.rooms.Room;
import com.google.gson.JsonPrimitive;

import dev.quanetix.websocket.outgoing.OutgoingWebMessage;

public class RoomInfoComposer extends OutgoingWebMessage {
    public RoomInfoComposer(GameClient client) {
        super("roomInfo");

        Room currentRoom = client.getHabbo().getHabboInfo().getCurrentRoom();
        // Outside a room, the message goes out with only its type and no fields.
        if(currentRoom != null) {
            data.add("quantity", new JsonPrimitive(currentRoom.itemCount()));
            data.add("hideWired", new JsonPrimitive(currentRoom.isHideWired()));
            data.add("hideWall", new JsonPrimitive(currentRoom.isHideWall()));
            data.add("hidePyramid", new JsonPrimitive(currentRoom.isHidePyramid()));
            // Holds the canWalk result as is, so true means the unit can walk.
            data.add("freeze", new JsonPrimitive(client.getHabbo().getRoomUnit().canWalk()));
        }
    }
}
