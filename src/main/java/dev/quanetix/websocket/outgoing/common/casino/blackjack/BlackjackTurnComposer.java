/*
 * Builds the "blackjackTurn" web message with the given username and time, both sent unchanged.
 */
package dev.quanetix.websocket.outgoing.common.casino.blackjack;

import com.google.gson.JsonPrimitive;

import dev.quanetix.websocket.outgoing.OutgoingWebMessage;

public class BlackjackTurnComposer extends OutgoingWebMessage {
    public BlackjackTurnComposer(String username, int time) {
        super("blackjackTurn");

        data.add("username", new JsonPrimitive(username));
        data.add("time", new JsonPrimitive(time));
    }
}
