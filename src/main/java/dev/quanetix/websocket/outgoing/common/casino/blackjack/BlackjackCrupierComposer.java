/*
 * Builds the "blackjackCrupier" web message with the crupier's cards and their summed value.
 */
package dev.quanetix.websocket.outgoing.common.casino.blackjack;

import com.google.gson.Gson;
import com.google.gson.JsonPrimitive;

import dev.quanetix.casino.blackjack.BlackjackCard;
import dev.quanetix.casino.blackjack.BlackjackGame;
import dev.quanetix.websocket.outgoing.OutgoingWebMessage;

public class BlackjackCrupierComposer extends OutgoingWebMessage {
    public BlackjackCrupierComposer(BlackjackGame game) {
        super("blackjackCrupier");

        // The total is the plain sum of each card's number; for example, 10 and 7 give 17, and no
        // other scoring rule is applied here.
        int quantity = 0;
        for (BlackjackCard card : game.crupierCards) {
            quantity+= card.number;
        }

        // The cards go out as JSON text inside a string field, not as a nested array.
        data.add("cards", new JsonPrimitive(new Gson().toJson(game.crupierCards)));
        data.add("quantity", new JsonPrimitive(quantity));
    }
}
