/*
 * Builds an endVoting message that reports one player's name, among type and getAssassin() value,
 * or an empty message when the argument is null.
 */
package dev.quanetix.websocket.outgoing.common.games.amongus;

import com.google.gson.Gson;
import com.google.gson.JsonPrimitive;

import dev.quanetix.games.amongus.objects.PlayerAmongUs;
import dev.quanetix.games.amongus.player.PlayerExpel;
import dev.quanetix.websocket.outgoing.OutgoingWebMessage;

public class EndVotingComposer extends OutgoingWebMessage {
    public EndVotingComposer(PlayerAmongUs playerAmongUs) {
        super("endVoting");

        // The player is packed into a PlayerExpel and sent as a JSON string rather than a nested
        // object, so the client must parse amongPlayer a second time.
        if (playerAmongUs != null) {

            PlayerExpel p = new PlayerExpel();
            p.amongName = playerAmongUs.getHabboPlayer().getHabboInfo().getUsername();
            p.amongType = playerAmongUs.getAmongType().getType();
            p.amongImpostor = playerAmongUs.getAssassin();
            data.add("amongPlayer", new JsonPrimitive(new Gson().toJson(p)));
        }
    }
}
