/*
 * Runs one game tick for GAME and the voting states. It closes and deletes a game with no players,
 * tags each player's current map room with the game id, and re-applies the role effect to living
 * players who lost it. It then checks the win conditions in a fixed order. A win sets GAME_END and
 * winnerType and blocks the calling thread for one second, leaving AmongUsEndTask to the caller's
 * next tick. When no win is found, a player count below GAME_MIN_PLAYERS also ends the game.
 */
package dev.quanetix.games.amongus.tasks;

import com.eu.habbo.Emulator;
import com.eu.habbo.habbohotel.rooms.Room;

import dev.quanetix.games.amongus.AmongUs;
import dev.quanetix.games.amongus.objects.PlayerAmongUs;
import dev.quanetix.games.amongus.room.AmongUsRoom;
import dev.quanetix.games.amongus.util.RoomStatus;
import dev.quanetix.games.amongus.util.WinnerTypes;
import dev.quanetix.thread.ThreadDeleteRoom;

public class AmongUsRunTask {

    public static void exec(AmongUsRoom room) {

        if (room.players.isEmpty()) {
            System.out.println("ROOM IS EMPTY!");
            room.status = RoomStatus.CLOSE;
            Emulator.getThreading().run(new ThreadDeleteRoom(room));
            AmongUs.GAME.remove(room.gameId);
            return;
        }

        // The game may be absent from the registry. In that case the player loop and the win
        // checks are skipped, and only the minimum-player check at the end runs.
        final AmongUsRoom game = AmongUs.GAME.get(room.gameId);
        if (game != null) {

            try {
                for (PlayerAmongUs p : room.players.values()) {

                    if (p.getHabboPlayer() == null) {
                        game.players.remove(p.getPlayerId());
                        continue;
                    }

                    Room roomGame = p.getHabboPlayer().getHabboInfo().getCurrentRoom();
                    if (roomGame != null) {
                        // The attribute is written once per room, and only for room ids found in
                        // game.maps; it records which game that room belongs to.
                        if (game.maps.get(roomGame.getId()) != null && roomGame.getAttribute("AmongGame-" + roomGame.getId()) == null) {
                            roomGame.setAttribute("AmongGame-" + roomGame.getId(), game.gameId);
                            System.out.println("atribute set room: " + roomGame.getName());
                        }

                        // An effect id of 0 means the player has no effect, so the role effect is
                        // given again with the longest possible duration; dead players are left as
                        // they are.
                        if (!p.getDeath() && p.getHabboPlayer().getRoomUnit().getEffectId() == 0 && p.getHabboPlayer().getClient() != null) {
                            p.getHabboPlayer().getHabboInfo().getCurrentRoom().giveEffect(p.getHabboPlayer(), p.getAmongType().getEnable(), Integer.MAX_VALUE);
                        }

                    }

                }
            } catch (Exception e) {
                // A failure in the player loop is only printed, so the win checks below still run
                // on the same tick.
                System.out.println(e + "\n" + e.getMessage());
            }

            // Order decides ties. With 2 crewmates and 2 impostors, or with 0 and 0, impostors win
            // here before the impostor count is checked; with 3 crewmates and 0 impostors the
            // check falls through to the crewmate win.
            if (game.getTotalCrewmates() <= game.getTotalImpostor()) {

                room.status = RoomStatus.GAME_END;
                room.winnerType = WinnerTypes.IMPOSTOR;

                System.out.println("win Impostor");
                try {
                    Thread.sleep(1000);
                } catch (InterruptedException e) {
                }

                return;

            } else if (game.getTotalImpostor() <= 0) {
                room.status = RoomStatus.GAME_END;
                room.winnerType = WinnerTypes.CREWMATE;

                System.out.println("win CrewMate");
                try {
                    Thread.sleep(1000);
                } catch (InterruptedException e) {
                }

                return;

            } else if (game.totalPoints >= 100) {

                // Reaching 100 task points wins for crewmates even while impostors remain.
                game.status = RoomStatus.GAME_END;
                room.winnerType = WinnerTypes.CREWMATE;

                System.out.println("win CrewMate");
                try {
                    Thread.sleep(1000);
                } catch (InterruptedException e) {
                }

                return;

            } else if (game.getTotalCrewmates() <= 0) {

                room.status = RoomStatus.GAME_END;
                room.winnerType = WinnerTypes.IMPOSTOR;

                System.out.println("win Impostor");
                try {
                    Thread.sleep(1000);
                } catch (InterruptedException e) {
                }

                return;
            }
        }

        // This check also runs when the game is missing or no win was found. It sets no
        // winnerType, so winnerType keeps whatever value it had before.
        if (room.players.size() < AmongUs.GAME_MIN_PLAYERS) {
            room.status = RoomStatus.GAME_END;
            System.out.println("EEEEEEEEEENNNNNNNNNND!");
        }

    }

}
