package dev.quanetix.utils;

/**
 * Symbols on the slot machine reels. The symbol string is compared to find matches, the icon is
 * shown in the result shout.
 */
public enum SlotMachineSymbols {
    APPLE("apple", "\uD83C\uDF4E"),
    BELL("bell", "\uD83D\uDD14"),
    ORANGE("orange", "\uD83C\uDF4A"),
    WATERMELON("watermelon", "\uD83C\uDF49");

    /**
     * Matches are decided by the symbol, not the icon, so an icon can change without changing
     * outcomes.
     */
    private final String symbol;
    public final String icon;

    SlotMachineSymbols(String symbol, String icon) {
        this.symbol = symbol;
        this.icon = icon;
    }

    public String getSymbol() {
        return symbol;
    }
}
