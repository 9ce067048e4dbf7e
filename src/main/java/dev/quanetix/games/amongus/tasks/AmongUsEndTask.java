/*
 * Finishes a game after the tick loop sees GAME_END. It derives the winning role types from
 * winnerType and tells each connected player the result over the web socket. Players whose type
 * won are credited with the battle pass AMONGUS_WIN mission. Each handled player then loses the
 * AmongUsGame cache entry, is removed from game.players and is sent to the GAME_LOBBY room. Room
 * deletion runs through Emulator.getThreading(), and the game id is dropped from AmongUs.GAME
 * last; the missing-game and empty-game paths skip everything else.
 */
package dev.quanetix.games.amongus.tasks;

import com.eu.habbo.Emulator;
import com.eu.habbo.messages.outgoing.guides.GuideSessionPartnerIsPlayingComposer;
import com.eu.habbo.messages.outgoing.hotelview.HotelViewComposer;

import dev.quanetix.BattlePass;
import dev.quanetix.data.battlepass.habbo.HabboLevel;
import dev.quanetix.data.battlepass.types.MissionType;
import dev.quanetix.games.amongus.AmongUs;
import dev.quanetix.games.amongus.objects.PlayerAmongUs;
import dev.quanetix.games.amongus.room.AmongUsRoom;
import dev.quanetix.games.amongus.util.RoomStatus;
import dev.quanetix.thread.ThreadDeleteRoom;
import dev.quanetix.websocket.WebSocketManager;
import dev.quanetix.websocket.client.WebSocketClient;
import dev.quanetix.websocket.outgoing.common.games.amongus.WinnersComposer;

public class AmongUsEndTask {

    public static void exec(AmongUsRoom room) {
        // The game is looked up again by gameId instead of using the passed room; if it is no
        // longer found, only its id is cleared from the registry.
        final AmongUsRoom game = AmongUs.getGameAmongUs(room.gameId);

        if (game == null) {
            AmongUs.GAME.remove(room.gameId);
            return;
        }

        if (game.players.isEmpty()) {
            System.out.println("PLAYERS IS EMPTY!");
            game.status = RoomStatus.CLOSE;
            Emulator.getThreading().run(new ThreadDeleteRoom(game));
            AmongUs.GAME.remove(game.gameId);
            return;
        }

        for (PlayerAmongUs p : game.players.values()) {

            // winners holds role types, not player ids. With IMPOSTOR every assassin's type is
            // added, and with CREWMATE every non-assassin's; any other winnerType leaves it empty,
            // so no WinnersComposer is sent and no mission is credited.
            switch (game.winnerType) {

                case IMPOSTOR:
                    if (p.getAssassin()) game.winners.add(p.getAmongType().getType());
                    break;
                case CREWMATE:
                    if (!p.getAssassin()) game.winners.add(p.getAmongType().getType());
                    break;

            }
        }
        System.out.println("winners: " + game.winners);
        for (final PlayerAmongUs p : game.players.values()) {

            // Players without a Habbo or client are skipped here, so they are neither notified nor
            // removed from game.players.
            if (p.getHabboPlayer() == null || p.getHabboPlayer().getClient() == null)
                continue;

            WebSocketClient wsClient = WebSocketManager.getInstance().getClientManager().getWebSocketClientForHabbo(p.getPlayerId());
            if (wsClient != null) {
                if (!game.winners.isEmpty())
                {
                    wsClient.sendMessage(new WinnersComposer(game, p.getAmongType().getType()));
                }

                // Matching is by role type, so every player of a winning type counts as a winner,
                // dead or alive.
                if (game.winners.contains(p.getAmongType().getType()))
                {
                    HabboLevel habbo = BattlePass.battlePassManager.getPlayerOnline(p.getPlayerId());
                    if (habbo != null)
                    {
                        habbo.updateMissionTask(MissionType.AMONGUS_WIN);
                    }
                }

            }

            if (p.getHabboPlayer().getHabboStats().cache.get("AmongUsGame") != null)
                p.getHabboPlayer().getHabboStats().cache.remove("AmongUsGame");

            game.players.remove(p.getHabboPlayer().getHabboInfo().getId());
            System.out.println(p.getHabboPlayer().getHabboInfo().getUsername() + " left AmongUs game!");

            if (p.getHabboPlayer().getClient() != null) {
                p.getHabboPlayer().getClient().sendResponse(new HotelViewComposer());
                p.getHabboPlayer().goToRoom(AmongUs.GAME_LOBBY);
                p.getHabboPlayer().getClient().sendResponse(new GuideSessionPartnerIsPlayingComposer(false));
            }
        }

        // Starts the room deletion once, after every connected player was sent away.
        Emulator.getThreading().run(new ThreadDeleteRoom(game));

        AmongUs.GAME.remove(room.gameId);
    }
}
