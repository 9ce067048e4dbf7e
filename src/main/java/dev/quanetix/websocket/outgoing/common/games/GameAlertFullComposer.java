/*
 * Builds the same gameAlert message type with the same keys as GameAlertComposer, but from plain
 * values, so no Habbo object or room lookup is needed.
 */
package dev.quanetix.websocket.outgoing.common.games;

import com.google.gson.JsonPrimitive;

import dev.quanetix.websocket.outgoing.OutgoingWebMessage;

public class GameAlertFullComposer extends OutgoingWebMessage {
    public GameAlertFullComposer(String hosterName, String figureName, int roomId, String text) {
        super("gameAlert");
        data.add("hoster_name", new JsonPrimitive(hosterName));
        data.add("hoster_figure", new JsonPrimitive(figureName));
        data.add("room_id", new JsonPrimitive(roomId));
        data.add("text", new JsonPrimitive(text));
    }
}
