/*
 * Takes the connected user out of a game's waiting queue, choosing the game by the lowercased name
 * in the message. Only "amongus" has a queue here. "battleball" falls through to default, so it
 * and any other name get an alert whisper saying the game does not exist.
 */
package dev.quanetix.websocket.incoming.common.games;

import com.eu.habbo.habbohotel.rooms.RoomChatMessageBubbles;

import dev.quanetix.games.amongus.player.AmongUsPlayerQueue;
import dev.quanetix.websocket.client.WebSocketClient;
import dev.quanetix.websocket.incoming.IncomingWebMessage;

public class ExitsQueueEvent extends IncomingWebMessage<ExitsQueueEvent.JSONExitsQueueEvent> {

    public ExitsQueueEvent() {
        super(JSONExitsQueueEvent.class);
    }

    @Override
    public void handle(WebSocketClient client, JSONExitsQueueEvent message) throws InterruptedException {
        if (client.getHabbo() != null) {
            String gameName = message.game;
            switch (gameName.toLowerCase()) {
                case "amongus":
                    // The queue is handed the user's game-side client object, not this websocket
                    // client.
                    AmongUsPlayerQueue.removePlayerInQueue(client.getHabbo().getClient());
                    break;
                case "battleball":
                default:
                    client.getHabbo().whisper("Este juego no existe", RoomChatMessageBubbles.ALERT);
            }
        }
    }

    /**
     * game holds the game name as the client sent it. Case does not matter because it is
     * lowercased before matching.
     */
    static class JSONExitsQueueEvent {
        String game;
    }
}
