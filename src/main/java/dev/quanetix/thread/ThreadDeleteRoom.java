package dev.quanetix.thread;

import dev.quanetix.games.amongus.room.AmongUsRoom;
import dev.quanetix.games.amongus.util.DeleteRoom;

import java.util.ArrayList;

/**
 * Deletes the room copies of a finished game. It may run several times for the same game: each
 * copy is taken out of game.maps before it is deleted, so it is deleted only once.
 */
public class ThreadDeleteRoom implements Runnable {
    private final AmongUsRoom game;

    public ThreadDeleteRoom(AmongUsRoom game) {
        this.game = game;
    }

    @Override
    public void run() {
        // Loops over a copy of the keys, so removals here or by another run do not disturb the
        // iteration.
        for (Integer roomId : new ArrayList<>(game.maps.keySet())) {
            // Only the run that gets the value back from remove deletes the copy; a failed delete
            // is printed and the rest continue.
            if (game.maps.remove(roomId) != null) {
                try {
                    DeleteRoom.deleteRoomGame(roomId);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
