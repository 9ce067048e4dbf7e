/*
 * Pairs a waiting list of players with the game room it will feed, and sends websocket messages to
 * all of them.
 */
package dev.quanetix.games.amongus.room;

import dev.quanetix.games.amongus.AmongUs;
import dev.quanetix.games.amongus.objects.PlayerAmongUs;
import dev.quanetix.websocket.WebSocketManager;
import dev.quanetix.websocket.client.WebSocketClient;
import dev.quanetix.websocket.outgoing.OutgoingWebMessage;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class RoomQueue {
    public AmongUsRoom room;
    public final Map<Integer, PlayerAmongUs> players = new ConcurrentHashMap<>(AmongUs.GAME_MAX_PLAYERS);

    public RoomQueue(AmongUsRoom amongUsRoom) {
        this.room = amongUsRoom;

    }

    /**
     * Merges the game's players into the queue's map first, keyed by the same user ids, so one
     * send reaches both sets without duplicates; an exception for one player is printed and the
     * loop goes on.
     */
    public void broadcast(OutgoingWebMessage message) {
        this.players.putAll(room.players);

        System.out.println(this.players.values());
        for (PlayerAmongUs player : this.players.values()) {
            try {
                WebSocketClient wsClient = WebSocketManager.getInstance().getClientManager().getWebSocketClientForHabbo(player.getHabboPlayer().getHabboInfo().getId());

                if (wsClient != null) {
                    wsClient.sendMessage(message);
                }
            } catch (Exception ex) {
                ex.printStackTrace();
                System.out.println("AmongUs Catch " + ex);
            }
        }
    }
}
