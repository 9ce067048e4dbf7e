/*
 * Sends the given flag as a boolean under "fishEnabled", telling the client whether fishing is
 * available after entering a room.
 */
package dev.quanetix.websocket.outgoing.common.roleplay.fishing;

import com.google.gson.JsonPrimitive;

import dev.quanetix.websocket.outgoing.OutgoingWebMessage;

public class EnterRoomFishingComposer extends OutgoingWebMessage {

    public EnterRoomFishingComposer(boolean status) {
        super("enterRoomFishingResponse");

        data.add("fishEnabled", new JsonPrimitive(status));
    }
}
