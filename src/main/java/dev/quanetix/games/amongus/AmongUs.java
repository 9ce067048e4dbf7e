/*
 * Holds the global registry of running games keyed by game id, the shared game constants, and
 * lookups from a room or a player id to its game. A game is put into GAME only once its queue has
 * finished loading, so lookups return null before that.
 */
package dev.quanetix.games.amongus;

import com.eu.habbo.habbohotel.rooms.Room;

import dev.quanetix.games.amongus.objects.PlayerAmongUs;
import dev.quanetix.games.amongus.room.AmongUsRoom;

import java.util.HashMap;

public class AmongUs {
    public static HashMap<Integer, AmongUsRoom> GAME = new HashMap<>();

    public static final int GAME_LENGTH = 120;

    public static final int GAME_MAX_PLAYERS = 12;

    public static final int GAME_TIME_TO_START = 10;

    public static final int GAME_TIME_END_VOTING = 60;

    public static final int GAME_MIN_PLAYERS = 3;

    public static final int GAME_TURN_MILLIS = 150;

    public static final int POINTS_MIN_5P = 2;

    public static final int POINTS_MAX_12P = 1;

    public static final int GAME_LOBBY = 1641531;

    /**
     * Map copies carry a room attribute "AmongGame-<roomId>" holding the game id; null is returned
     * when the room has no such attribute or its game is not registered.
     */
    public static AmongUsRoom getGameAmongUs(Room room) {
        Object gameId = room.getAttribute("AmongGame-" + room.getId());
        if (gameId == null || !GAME.containsKey(gameId)) {
            System.out.println("roon no game :C");
            return null;
        }
        return GAME.get(gameId);
    }

    /**
     * Scans every registered game; if an id appeared in several, the last game visited wins, and
     * null means no game holds it.
     */
    public static PlayerAmongUs getPlayerAmongUs(int playerId) {
        PlayerAmongUs player = null;

        for (AmongUsRoom game : GAME.values()) {
            if (game.players.containsKey(playerId)) {
                player = game.players.get(playerId);
            }
        }

        return player;
    }

    public static AmongUsRoom getGameAmongUs(int gameId) {
        return GAME.get(gameId);
    }
}
