/*
 * Builds a startgame message for one player with their among type and their getAssassin() value.
 * The latter is sent as its toString() text rather than as a JSON boolean or number.
 */
package dev.quanetix.websocket.outgoing.common.games.amongus;

import com.google.gson.JsonPrimitive;

import dev.quanetix.games.amongus.objects.PlayerAmongUs;
import dev.quanetix.websocket.outgoing.OutgoingWebMessage;

public class StartGameComposer extends OutgoingWebMessage {
    public StartGameComposer(PlayerAmongUs playerAmongUs) {
        super("startgame");
        data.add("amongType", new JsonPrimitive(playerAmongUs.getAmongType().getType()));
        data.add("impostor", new JsonPrimitive(playerAmongUs.getAssassin().toString()));
    }
}
