package dev.quanetix.websocket.outgoing.common.games.amongus;

import dev.quanetix.games.amongus.room.AmongUsRoom;
import dev.quanetix.websocket.outgoing.OutgoingWebMessage;

/**
 * Opens the voting screen with one entry per player, including dead players, in the same shape as
 * updateVoting.
 */
public class initVotingComper extends OutgoingWebMessage {
    public initVotingComper(AmongUsRoom game) {
        super("initVoting");
        data = new UpdateVotingComposer(game).data;
    }
}
