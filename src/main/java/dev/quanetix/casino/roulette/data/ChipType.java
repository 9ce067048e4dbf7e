/*
 * Chip values: the amount charged per bet and, doubled, the payout on a win.
 */
package dev.quanetix.casino.roulette.data;

public enum ChipType {
    RED(10),
    BLUE(25),
    YELLOW(50),
    BLACK(100);

    public int chipValue;

    private ChipType(int chipValue) {
        this.chipValue = chipValue;
    }

    public int getChipValue() {
        return chipValue;
    }


}
