/*
 * Kinds of roulette bet, each with a lowercase string key available through type and getType();
 * RouletteGame switches on the constants themselves.
 */
package dev.quanetix.casino.roulette.data;

public enum BetType {
    NUMBER("number"),
    COLOR_RED("color_red"),
    COLOR_BLACK("color_black"),
    EVEN("even"),
    ODD("odd"),
    ONE_SLOT("one_slot"),
    TWO_SLOT("two_slot"),
    THREE_SLOT("three_slot"),
    ONE_LINE("one_line"),
    TWO_LINE("two_line"),
    THREE_LINE("three_line"),
    ONE_EIGHTEEN("one_eighteen"),
    NINETEEN_THIRTY_SIX("nineteen_thirty_six");

    public String type;

    private BetType(String type) {
        this.type = type;
    }

    public String getType() {
        return type;
    }


}
