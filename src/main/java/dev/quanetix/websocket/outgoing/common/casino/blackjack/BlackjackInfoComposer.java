/*
 * Builds the "blackjackInfo" web message for a game. Each player is reduced to name, look, cards
 * and card total, and the list is sent together with the game's nextBet value as "time".
 */
package dev.quanetix.websocket.outgoing.common.casino.blackjack;

import com.google.gson.Gson;
import com.google.gson.JsonPrimitive;

import dev.quanetix.casino.blackjack.BlackjackCard;
import dev.quanetix.casino.blackjack.BlackjackGame;
import dev.quanetix.casino.blackjack.BlackjackPlayer;
import dev.quanetix.websocket.outgoing.OutgoingWebMessage;

import java.util.ArrayList;

public class BlackjackInfoComposer extends OutgoingWebMessage {
    public BlackjackInfoComposer(BlackjackGame game) {
        super("blackjackInfo");

        ArrayList<BlackjackCleanPlayer> players = new ArrayList<>();
        for (BlackjackPlayer p: game.players) {
            // Each player's total is the plain sum of card numbers, the same as in the crupier
            // message.
            int quantity = 0;
            for(BlackjackCard card : p.cards) {
               quantity += card.number;
            }

            players.add(new BlackjackCleanPlayer(p.player.getHabbo().getHabboInfo().getUsername(), p.player.getHabbo().getHabboInfo().getLook(), p.cards, quantity));
        }

        // The players go out as JSON text inside one string field.
        data.add("players", new JsonPrimitive(new Gson().toJson(players)));
        data.add("time", new JsonPrimitive(game.nextBet));
    }
}
