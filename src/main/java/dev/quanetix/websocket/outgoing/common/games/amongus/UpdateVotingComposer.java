/*
 * Builds an updateVoting message with one entry per player in the game. Each entry gives the
 * player's id, name, among type, death flag, received votes and voted flag. A static helper builds
 * the entry list so that another message can reuse it.
 */
package dev.quanetix.websocket.outgoing.common.games.amongus;

import com.google.gson.Gson;
import com.google.gson.JsonPrimitive;

import dev.quanetix.games.amongus.objects.PlayerAmongUs;
import dev.quanetix.games.amongus.player.PlayerDataVoting;
import dev.quanetix.games.amongus.room.AmongUsRoom;
import dev.quanetix.websocket.outgoing.OutgoingWebMessage;

import java.util.ArrayList;
import java.util.List;

public class UpdateVotingComposer extends OutgoingWebMessage {
    public UpdateVotingComposer(AmongUsRoom game) {
        super("updateVoting");
        data.add("playersVoting", playersVoting(game));
    }

    /**
     * The entries of updateVoting, also sent by initVoting.
     */
    static JsonPrimitive playersVoting(AmongUsRoom game) {
        List<PlayerDataVoting> playersVoting = new ArrayList<>();
        // Entries follow the iteration order of game.players. When there are no players, the
        // result is the JSON text [].
        for (PlayerAmongUs player : game.players.values())
        {
            PlayerDataVoting p = new PlayerDataVoting();
            p.userId = player.getHabboPlayer().getHabboInfo().getId();
            p.username = player.getHabboPlayer().getHabboInfo().getUsername();
            p.amongType = player.getAmongType().getType();
            p.death = player.getDeath();
            // The votes are copied into the entry's own list, so serialising the entry does not
            // depend on the player's vote collection afterwards.
            p.votes.addAll(player.getVotes());
            p.isVoted  = player.getVoted();
            playersVoting.add(p);
        }

        // The array is returned as a JSON string inside a primitive, so clients must parse
        // playersVoting a second time.
        return new JsonPrimitive(new Gson().toJson(playersVoting));
    }


}
