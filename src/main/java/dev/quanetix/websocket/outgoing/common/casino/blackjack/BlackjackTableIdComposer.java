/*
 * Builds the "blackjackTableId" web message, which holds the given game's furniId under the key
 * "id".
 */
package dev.quanetix.websocket.outgoing.common.casino.blackjack;

import com.google.gson.JsonPrimitive;

import dev.quanetix.casino.blackjack.BlackjackGame;
import dev.quanetix.websocket.outgoing.OutgoingWebMessage;

public class BlackjackTableIdComposer extends OutgoingWebMessage {
    public BlackjackTableIdComposer(BlackjackGame game) {
        super("blackjackTableId");

        data.add("id", new JsonPrimitive(game.furniId));
    }
}
