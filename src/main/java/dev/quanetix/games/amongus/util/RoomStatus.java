/*
 * Ten room phases, from closed through lobby countdown, stages, voting and game end.
 */
package dev.quanetix.games.amongus.util;

public enum RoomStatus {
    CLOSE,
    TIMER_TO_LOBBY,
    STAGE_LOADING,
    STAGE_STARTING,
    STAGE_RUNNING,
    INIT_VOTING,
    VOTING,
    VOTING_END,
    GAME,
    GAME_END
}
