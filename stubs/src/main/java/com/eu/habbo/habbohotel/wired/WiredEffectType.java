// Stand-in for the hotel server host (not the real server): written only from how the project calls it.
package com.eu.habbo.habbohotel.wired;

/**
 * Holds only a few of the server's effect types.
 */
public enum WiredEffectType {
    TOGGLE_STATE,
    RESET_TIMERS,
    SHOW_MESSAGE,
    TELEPORT,
    GIVE_EFFECT
}
