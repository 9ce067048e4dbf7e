package dev.quanetix.websocket.outgoing.common.games;

import com.google.gson.JsonPrimitive;

import dev.quanetix.websocket.outgoing.OutgoingWebMessage;

/**
 * Tells the client it has joined the queue of the named game (for example "amongus").
 */
public class JoinGameComposer extends OutgoingWebMessage {
    public JoinGameComposer(String game) {
        super("joinGame");
        // The game name goes back unchanged under "game", so the client can tell which queue it
        // joined.
        data.add("game", new JsonPrimitive(game));
    }
}
