package dev.quanetix.websocket.outgoing.common.games.amongus;

import com.google.gson.Gson;
import com.google.gson.JsonPrimitive;

import dev.quanetix.games.amongus.objects.PlayerAmongUs;
import dev.quanetix.games.amongus.player.PlayerDataVoting;
import dev.quanetix.games.amongus.room.AmongUsRoom;
import dev.quanetix.websocket.outgoing.OutgoingWebMessage;

import java.util.ArrayList;
import java.util.List;

/**
 * Opens the voting screen with one entry per player, including dead players, in the same shape as
 * updateVoting.
 */
public class InitVotingComposer extends OutgoingWebMessage {
    public InitVotingComposer(AmongUsRoom game) {
        super("initVoting");
        List<PlayerDataVoting> playersVoting = new ArrayList<>();
        for (PlayerAmongUs player : game.players.values())
        {
            PlayerDataVoting p = new PlayerDataVoting();
            p.userId = player.getHabboPlayer().getHabboInfo().getId();
            p.username = player.getHabboPlayer().getHabboInfo().getUsername();
            p.amongType = player.getAmongType().getType();
            p.death = player.getDeath();
            p.votes.addAll(player.getVotes());
            p.isVoted = player.getVoted();
            playersVoting.add(p);
        }

        // Sent as a JSON string, like the other messages in this game.
        data.add("playersVoting", new JsonPrimitive(new Gson().toJson(playersVoting)));
    }
}
