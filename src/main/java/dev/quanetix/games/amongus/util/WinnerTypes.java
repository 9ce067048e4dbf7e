/*
 * Possible outcomes: impostors win, crewmates win, or no winner.
 */
package dev.quanetix.games.amongus.util;

public enum WinnerTypes {
    IMPOSTOR,
    CREWMATE,
    NONE
}
