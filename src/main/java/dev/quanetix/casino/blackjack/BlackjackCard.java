/*
 * A card value and a suit letter; dealt cards hold 1 to 11, and placeholder cards hold 0.
 */
package dev.quanetix.casino.blackjack;

public class BlackjackCard {

    public int number;
    public String type;

    public BlackjackCard(int number, String type){
        this.number = number;
        this.type = type;
    }
}
