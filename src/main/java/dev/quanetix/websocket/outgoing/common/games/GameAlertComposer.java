/*
 * Builds a gameAlert message that announces a game hosted by the given user. It reads the host's
 * name, figure and current room id from the user and passes the alert text through unchanged.
 */
package dev.quanetix.websocket.outgoing.common.games;

import com.eu.habbo.habbohotel.users.Habbo;
import com.google.gson.JsonPrimitive;

import dev.quanetix.websocket.outgoing.OutgoingWebMessage;

public class GameAlertComposer extends OutgoingWebMessage {
    public GameAlertComposer(Habbo habbo, String text) {
        super("gameAlert");
        data.add("hoster_name", new JsonPrimitive(habbo.getHabboInfo().getUsername()));
        data.add("hoster_figure", new JsonPrimitive(habbo.getHabboInfo().getLook()));
        data.add("room_id", new JsonPrimitive(habbo.getRoomUnit().getRoom().getId()));
        data.add("text", new JsonPrimitive(text));
    }
}
