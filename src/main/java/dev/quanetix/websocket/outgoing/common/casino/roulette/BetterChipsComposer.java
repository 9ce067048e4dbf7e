/*
 * Builds the "betterChips" web message from a list of roulette bets.
 */
package dev.quanetix.websocket.outgoing.common.casino.roulette;

import com.google.gson.Gson;

import dev.quanetix.casino.roulette.data.Bet;
import dev.quanetix.websocket.outgoing.OutgoingWebMessage;

import java.util.List;

public class BetterChipsComposer extends OutgoingWebMessage {
    public BetterChipsComposer(List<Bet> playerBet) {
        super("betterChips");

        // toJsonTree adds the bets as a real JSON array, unlike the composers that embed JSON text
        // as a string.
        data.add("chips", new Gson().toJsonTree(playerBet));
    }
}
