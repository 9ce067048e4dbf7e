/*
 * Builds a playersQueue message for one user with a count of the queued players and, as a JSON
 * string, the name and look of every queued player except that user.
 */
package dev.quanetix.websocket.outgoing.common.games.amongus;

import com.google.gson.Gson;
import com.google.gson.JsonPrimitive;

import dev.quanetix.games.amongus.objects.PlayerAmongUs;
import dev.quanetix.games.amongus.player.PlayerData;
import dev.quanetix.websocket.outgoing.OutgoingWebMessage;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class PlayersQueueComposer extends OutgoingWebMessage {
    public PlayersQueueComposer(int userId,Collection<PlayerAmongUs> players) {
        super("playersQueue");
        // The count is taken before the loop filters anything, so it includes the requesting user
        // when present. For example, five queued players including userId give playerCount 5 but a
        // players list of four entries.
        data.add("playerCount", new JsonPrimitive(players.size()));
        List<PlayerData> users = new ArrayList<>();

        for (PlayerAmongUs playerAmongUs : players)
        {
            if (playerAmongUs.getHabboPlayer().getHabboInfo().getId() == userId)
            {
                continue;
            }

            PlayerData pd = new PlayerData();
            pd.username = playerAmongUs.getHabboPlayer().getHabboInfo().getUsername();
            pd.look = playerAmongUs.getHabboPlayer().getHabboInfo().getLook();
            users.add(pd);
        }

        data.add("players", new JsonPrimitive(new Gson().toJson(users)));
    }
}
