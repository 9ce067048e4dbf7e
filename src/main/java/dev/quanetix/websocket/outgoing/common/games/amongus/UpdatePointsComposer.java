/*
 * Builds an updatePoints message with one integer points value, sent exactly as the caller gives
 * it.
 */
package dev.quanetix.websocket.outgoing.common.games.amongus;

import com.google.gson.JsonPrimitive;

import dev.quanetix.websocket.outgoing.OutgoingWebMessage;

public class UpdatePointsComposer extends OutgoingWebMessage {
    public UpdatePointsComposer(int points) {
        super("updatePoints");
        data.add("points", new JsonPrimitive(points));
    }
}
