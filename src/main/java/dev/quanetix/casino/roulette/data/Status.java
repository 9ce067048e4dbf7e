/*
 * Round phases that RouletteGame's run loop cycles through each tick.
 */
package dev.quanetix.casino.roulette.data;

public enum Status {
    SPINNING,
    BETTING,
    END
}
