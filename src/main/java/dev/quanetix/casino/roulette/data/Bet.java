package dev.quanetix.casino.roulette.data;

/**
 * One chip placed by a player. Serialized by Gson for the client's chip view, with the enums
 * written by constant name.
 */
public class Bet {
    public int userId;
    public BetType betType;
    public ChipType chipType;
    /**
     * The number bet on; only meaningful for number bets.
     */
    public int num;

    /**
     * Values are stored as given; nothing here checks that num fits the bet type or that the enums
     * are non-null.
     */
    public Bet(int userId, BetType betType, ChipType chipType, int num) {
        this.userId = userId;
        this.betType = betType;
        this.chipType = chipType;
        this.num = num;
    }
}
