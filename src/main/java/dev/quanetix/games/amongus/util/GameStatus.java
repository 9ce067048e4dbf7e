/*
 * Two states: a game either in progress or still in the lobby.
 */
package dev.quanetix.games.amongus.util;

public enum GameStatus {
    IN_GAME,
    IN_LOBBY
}
