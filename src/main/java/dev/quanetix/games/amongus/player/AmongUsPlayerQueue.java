/*
 * Matchmaking: users join or leave waiting queues, each wrapping a fresh game room whose maps
 * start loading at once. Every join or leave resends the queue's player list to each member over
 * websocket. Reaching the minimum player count starts one countdown task. When roomLoaded is
 * called, the queue is removed, colours and one impostor are assigned, players move into the game
 * and are sent to its lobby room, and the game is registered globally.
 */
package dev.quanetix.games.amongus.player;

import com.eu.habbo.Emulator;
import com.eu.habbo.habbohotel.gameclients.GameClient;
import com.eu.habbo.habbohotel.users.Habbo;
import com.eu.habbo.messages.ServerMessage;
import com.eu.habbo.messages.outgoing.rooms.ForwardToRoomComposer;

import dev.quanetix.games.amongus.AmongUs;
import dev.quanetix.games.amongus.objects.PlayerAmongUs;
import dev.quanetix.games.amongus.room.AmongUsRoom;
import dev.quanetix.games.amongus.room.RoomQueue;
import dev.quanetix.games.amongus.thread.AmongUsThread;
import dev.quanetix.games.amongus.util.AmongType;
import dev.quanetix.games.amongus.util.RoomStatus;
import dev.quanetix.websocket.WebSocketManager;
import dev.quanetix.websocket.client.WebSocketClient;
import dev.quanetix.websocket.outgoing.common.games.amongus.PlayersQueueComposer;
import dev.quanetix.websocket.outgoing.common.games.amongus.StartGameComposer;

import java.util.Arrays;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.ConcurrentHashMap;

public class AmongUsPlayerQueue {
    /**
     * Source of game ids; each new queue takes the current value and then increments it.
     */
    private static int roomCounter = 0;
    /**
     * Waiting queues keyed by game id; a queue leaves this map in roomLoaded, so later joins land
     * in another queue.
     */
    private static final Map<Integer, RoomQueue> roomQueue = new ConcurrentHashMap<>(100);

    public static void addPlayerInQueue(GameClient client) {
        Habbo habbo = client.getHabbo();
        RoomQueue pickedRoom = null;
        // Takes the first queue with a free slot in the map's iteration order, and creates a new
        // queue only when all are full or none exist.
        if (!roomQueue.isEmpty()) {
            for (RoomQueue room : roomQueue.values()) {
                if (room.players.size() < AmongUs.GAME_MAX_PLAYERS) {
                    pickedRoom = room;
                    break;
                }
            }

            if (pickedRoom == null) {
                pickedRoom = new RoomQueue(new AmongUsRoom(roomCounter++));
                roomQueue.put(pickedRoom.room.gameId, pickedRoom);
            }
        } else {
            pickedRoom = new RoomQueue(new AmongUsRoom(roomCounter++));
            roomQueue.put(pickedRoom.room.gameId, pickedRoom);
        }

        // The first user to enter an empty queue is recorded as the game's owner.
        if (pickedRoom.players.isEmpty()) {
            pickedRoom.room.owner = habbo.getHabboInfo().getUsername();
        }
        System.out.println(habbo.getHabboInfo().getUsername() + " joined a AmongUs");
        pickedRoom.players.put(habbo.getHabboInfo().getId(), new PlayerAmongUs(client, pickedRoom.room.gameId));

        // Every member gets the full list, so the newcomer also sees who was already waiting.
        for (PlayerAmongUs playerAmongUs : pickedRoom.players.values()) {
            WebSocketClient wsClient = WebSocketManager.getInstance().getClientManager().getWebSocketClientForHabbo(playerAmongUs.getHabboPlayer().getHabboInfo().getId());

            if (wsClient != null) {
                wsClient.sendMessage(new PlayersQueueComposer(playerAmongUs.getHabboPlayer().getHabboInfo().getId(), pickedRoom.players.values()));
            }
        }

        if (pickedRoom.room.timeToStart < 20 && pickedRoom.room.status == RoomStatus.TIMER_TO_LOBBY) {
        }

        // With a minimum of 3, the third join calls startLoading; later joins call it too, but it
        // returns early while the status is TIMER_TO_LOBBY.
        if (pickedRoom.players.size() >= AmongUs.GAME_MIN_PLAYERS) {
            startLoading(pickedRoom);
        }
    }

    public static void removePlayerInQueue(GameClient client) {
        int habboId = client.getHabbo().getHabboInfo().getId();
        RoomQueue pickedRoom = null;

        // Removes the user from each queue that holds them; the broadcast below goes only to the
        // last such queue.
        for (RoomQueue room : roomQueue.values()) {
            if (room.players.get(habboId) != null) {
                room.players.remove(habboId);
                pickedRoom = room;
                System.out.println(client.getHabbo().getHabboInfo().getUsername() + " left a AmongUs");
            }
        }

        if (pickedRoom != null) {
            for (PlayerAmongUs playerAmongUs : pickedRoom.players.values()) {
                WebSocketClient wsClient = WebSocketManager.getInstance().getClientManager().getWebSocketClientForHabbo(playerAmongUs.getHabboPlayer().getHabboInfo().getId());

                if (wsClient != null) {
                    wsClient.sendMessage(new PlayersQueueComposer(playerAmongUs.getHabboPlayer().getHabboInfo().getId(), pickedRoom.players.values()));
                }
            }
        }
    }

    /**
     * Expects a game whose queue is still registered; a second call for the same game finds no
     * queue and does nothing.
     */
    public static void roomLoaded(AmongUsRoom room) {
        RoomQueue queue = roomQueue.remove(room.gameId);

        if (queue == null) {
            return;
        }
        //asignar rol
        AmongType[] amongType = AmongUsRoom.amongTypes;
        // One random queued player is flagged as impostor; all others keep the default false.
        Random generator = new Random();
        Object[] values = queue.players.values().toArray();
        PlayerAmongUs p = (PlayerAmongUs) values[generator.nextInt(values.length)];

        queue.players.get(p.getHabboPlayer().getHabboInfo().getId()).setAssassin(true);

        // Colours are drawn without replacement: each player takes a random entry and the array is
        // rebuilt without it. Example: with all 12 colours, index 3 gives GREEN and leaves 11
        // colours for the next player.
        for (PlayerAmongUs playerAmongUs : queue.players.values()) {

            //asignar juego
            int randomIndex = new Random().nextInt(amongType.length);
            //cojer el tipo random y borrarlo
            AmongType among = amongType[randomIndex];
            playerAmongUs.setAmongType(among);
            // Players are frozen in place as soon as their colour is assigned.
            playerAmongUs.getHabboPlayer().getRoomUnit().setCanWalk(false);
            System.out.println(playerAmongUs.getHabboPlayer().getHabboInfo().getUsername());
            System.out.println(among);
            //borrar coso
            AmongType[] amongTypeRefresh = new AmongType[amongType.length - 1];
            int k = 0;
            for (int i=0; i < amongType.length; i++) {
                if (i != randomIndex) {
                    amongTypeRefresh[k]=amongType[i];
                    k++;
                }
            }
            // Only the local variable is replaced; AmongUsRoom.amongTypes keeps every colour for
            // other games.
            amongType = amongTypeRefresh;
            System.out.println(Arrays.toString(amongType));



            WebSocketClient wsClient = WebSocketManager.getInstance().getClientManager().getWebSocketClientForHabbo(playerAmongUs.getHabboPlayer().getHabboInfo().getId());

            if (wsClient != null) {
                wsClient.sendMessage(new StartGameComposer(playerAmongUs));
            }
            // Moves the player into the game's own player map, which the delayed task and the
            // game's counters read.
            room.players.put(playerAmongUs.getHabboPlayer().getHabboInfo().getId(), playerAmongUs);
        }

        // The delayed task forwards every connected player to the lobby of the queue's room and
        // stores the game id in their stats cache under "AmongUsGame".
        Emulator.getThreading().run(() -> {
            ServerMessage message = new ForwardToRoomComposer(queue.room.getLobby()).compose();
            for (PlayerAmongUs player : room.players.values()) {
                if (player.getHabboPlayer().getClient() != null) {
                    player.getHabboPlayer().getHabboStats().blockCameraFollow = false;
                    player.getHabboPlayer().getHabboStats().cache.put("AmongUsGame", room.gameId);
                    player.getHabboPlayer().getClient().sendResponse(message);
                }
            }
        }, 100);
        // Registering here makes the game visible to the AmongUs lookups and to
        // PlayerAmongUs.getGame.
        AmongUs.GAME.put(room.gameId, room);
        System.out.println("ROOOOOOOOOOOOOOOOOOOOOM LOADEEEEEEED");
    }


    /**
     * Sets the countdown to GAME_TIME_TO_START and the status to TIMER_TO_LOBBY, then schedules an
     * AmongUsThread for the room and queue; the status check turns repeat calls into no-ops.
     */
    public static void startLoading(RoomQueue queue) {
        AmongUsRoom room = queue.room;

        if (room.status == RoomStatus.TIMER_TO_LOBBY) return;

        room.timeToStart = AmongUs.GAME_TIME_TO_START; // Segundos para comenzar
        room.status = RoomStatus.TIMER_TO_LOBBY;
        System.out.println("STARTING LOADING..........................");

        AmongUsThread.addTask(new AmongUsThread(room, queue), 3, 1000);
    }
}
