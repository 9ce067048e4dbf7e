/*
 * Plain holder for one blackjack player's name, look, cards and card total, shaped for Gson to
 * serialize into the blackjack info message.
 */
package dev.quanetix.websocket.outgoing.common.casino.blackjack;

import dev.quanetix.casino.blackjack.BlackjackCard;

import java.util.ArrayList;

public class BlackjackCleanPlayer {
    public String username;
    public String figure;
    public ArrayList<BlackjackCard> cards = new ArrayList<>();
    public int quantity;

    public BlackjackCleanPlayer(String username, String figure, ArrayList<BlackjackCard> cards, int quantity) {
        this.username = username;
        this.figure = figure;
        // The list is kept by reference, so later changes to it are visible through this field.
        this.cards = cards;
        this.quantity = quantity;
    }
}
