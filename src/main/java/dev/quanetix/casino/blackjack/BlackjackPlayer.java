/*
 * Seat state for one blackjack player: the client, the hand, the stake and its currency, and a
 * skip flag that ends the turn early.
 */
package dev.quanetix.casino.blackjack;

import com.eu.habbo.habbohotel.gameclients.GameClient;

import java.util.ArrayList;

public class BlackjackPlayer {

    public GameClient player;
    public ArrayList<BlackjackCard> cards = new ArrayList<BlackjackCard>();
    public boolean skip = false;
    public int quantityBet = 0;
    public String typeBet = "taler";

    public BlackjackPlayer(GameClient player) {
        this.player = player;
        // Two value-0 cards serve as a placeholder hand until the dealing step replaces them.
        cards.add(new BlackjackCard(0, "S"));
        cards.add(new BlackjackCard(0, "S"));
    }
}
