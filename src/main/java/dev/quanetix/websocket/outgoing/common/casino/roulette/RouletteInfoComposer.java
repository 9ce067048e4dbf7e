/*
 * Builds the "rouletteGame" web message with the game id, the player count and the game's currency
 * value.
 */
package dev.quanetix.websocket.outgoing.common.casino.roulette;

import com.google.gson.JsonPrimitive;

import dev.quanetix.websocket.outgoing.OutgoingWebMessage;

public class RouletteInfoComposer extends OutgoingWebMessage {
    public RouletteInfoComposer(int gameId, int playersCount, int currencyGame) {
        super("rouletteGame");

        data.add("gameId", new JsonPrimitive(gameId));
        // The player count goes out under the short key "pCounts".
        data.add("pCounts", new JsonPrimitive(playersCount));
        data.add("currencyGame", new JsonPrimitive(currencyGame));
    }
}
