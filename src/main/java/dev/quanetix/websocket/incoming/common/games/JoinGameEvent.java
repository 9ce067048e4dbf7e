/*
 * Puts the connected user into a game's waiting queue when that game is enabled. The game name is
 * matched case-insensitively. For "amongus", the "gamecenter.amongus.enable" config flag is read
 * on each request. When it is true, the player is queued and a JoinGameComposer is sent; when
 * false, an alert whisper is sent instead. "battleball" and unknown names fall to the default
 * alert that the game does not exist.
 */
package dev.quanetix.websocket.incoming.common.games;

import com.eu.habbo.Emulator;
import com.eu.habbo.habbohotel.rooms.RoomChatMessageBubbles;

import dev.quanetix.games.amongus.player.AmongUsPlayerQueue;
import dev.quanetix.websocket.client.WebSocketClient;
import dev.quanetix.websocket.incoming.IncomingWebMessage;
import dev.quanetix.websocket.outgoing.common.games.JoinGameComposer;

public class JoinGameEvent extends IncomingWebMessage<JoinGameEvent.JSONJoinGameEvent> {

    public JoinGameEvent() {
        super(JSONJoinGameEvent.class);
    }

    @Override
    public void handle(WebSocketClient client, JSONJoinGameEvent message) throws InterruptedException {
        if (client.getHabbo() != null) {
            String gameName = message.game;
            switch (gameName.toLowerCase()) {
                case "amongus":
                    // Queueing and the join message both happen only under this flag, so a
                    // disabled game leaves the queue untouched.
                    if (Emulator.getConfig().getBoolean("gamecenter.amongus.enable")) {
                        // Se activó, vamos bien por el AmongUs :D
                        AmongUsPlayerQueue.addPlayerInQueue(client.getHabbo().getClient());
                        // Le obligamos al juego
                        client.sendMessage(new JoinGameComposer("amongus"));
                    } else {
                        client.getHabbo().whisper("Este juego está desactivado", RoomChatMessageBubbles.ALERT);
                    }
                    break;
                case "battleball":
                default:
                    client.getHabbo().whisper("Este juego no existe", RoomChatMessageBubbles.ALERT);
            }
        }
    }

    static class JSONJoinGameEvent {
        String game;
    }
}
