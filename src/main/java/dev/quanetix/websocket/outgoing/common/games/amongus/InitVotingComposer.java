package dev.quanetix.websocket.outgoing.common.games.amongus;

import dev.quanetix.games.amongus.room.AmongUsRoom;
import dev.quanetix.websocket.outgoing.OutgoingWebMessage;

/**
 * Opens the voting screen with one entry per player, including dead players, in the same shape as
 * updateVoting.
 */
public class InitVotingComposer extends OutgoingWebMessage {
    public InitVotingComposer(AmongUsRoom game) {
        super("initVoting");
        // The entries come from UpdateVotingComposer's builder, so the opening screen and later
        // updates keep one shape.
        data.add("playersVoting", UpdateVotingComposer.playersVoting(game));
    }
}
