/*
 * Drives one game's lifecycle as a scheduled task whose run method is a state machine over
 * room.status, moving at most one state per tick and rescheduling itself through
 * AmongUsWorkerThread when the timing changes. Start-up goes from the TIMER_TO_LOBBY countdown
 * through STAGE_LOADING and STAGE_STARTING (spawn and freeze) to STAGE_RUNNING (unfreeze) and then
 * GAME. GAME cycles through INIT_VOTING, VOTING and VOTING_END back to GAME until GAME_END, where
 * AmongUsEndTask runs. Every in-game state calls AmongUsRunTask, so win conditions are checked
 * during meetings too. The future field must hold the current schedule whenever run executes,
 * since most states and the error path cancel it.
 */
package dev.quanetix.games.amongus.thread;

import com.eu.habbo.Emulator;
import com.eu.habbo.habbohotel.rooms.Room;
import com.eu.habbo.habbohotel.rooms.RoomTile;
import com.eu.habbo.habbohotel.rooms.RoomTileState;
import com.eu.habbo.messages.outgoing.guides.GuideSessionPartnerIsPlayingComposer;
import com.eu.habbo.messages.outgoing.rooms.ForwardToRoomComposer;
import com.eu.habbo.messages.outgoing.rooms.users.RoomUnitOnRollerComposer;
import com.eu.habbo.messages.outgoing.rooms.users.RoomUserRemoveComposer;

import dev.quanetix.games.amongus.AmongUs;
import dev.quanetix.games.amongus.items.SpawnPoint;
import dev.quanetix.games.amongus.objects.PlayerAmongUs;
import dev.quanetix.games.amongus.player.AmongUsPlayerQueue;
import dev.quanetix.games.amongus.room.AmongUsRoom;
import dev.quanetix.games.amongus.room.RoomQueue;
import dev.quanetix.games.amongus.tasks.AmongUsEndTask;
import dev.quanetix.games.amongus.tasks.AmongUsRunTask;
import dev.quanetix.games.amongus.util.RoomStatus;
import dev.quanetix.websocket.WebSocketManager;
import dev.quanetix.websocket.client.WebSocketClient;
import dev.quanetix.websocket.outgoing.common.games.amongus.EndVotingComposer;
import dev.quanetix.websocket.outgoing.common.games.amongus.TimeEndVotingComposer;
import dev.quanetix.websocket.outgoing.common.games.amongus.InitVotingComposer;

import java.util.concurrent.ScheduledFuture;

public class AmongUsThread extends Thread {

    /**
     * Handle of this task's current schedule; run cancels it to stop the task or before scheduling
     * it again with new delays.
     */
    public ScheduledFuture<?> future;
    public AmongUsRoom room;
    /**
     * The waiting queue the game was formed from; during the lobby countdown its size decides
     * whether the game still starts.
     */
    private RoomQueue pickedRoom;

    /**
     * Schedules this same instance on the AmongUsTasks pool. initDelay is the wait before the
     * first tick and repeatDelay the spacing between ticks.
     */
    public static void addTask(AmongUsThread task, int initDelay, int repeatDelay) {
        AmongUsWorkerThread.addTask(task, initDelay, repeatDelay, AmongUsWorkerThread.AmongUsTasks);
    }

    public AmongUsThread(AmongUsRoom amongUsRoom, RoomQueue queue) {
        this.room = amongUsRoom;
        this.pickedRoom = queue;
    }

    @Override
    public void run() {
        try {

            if (this.room.status == RoomStatus.GAME_END) {

                // This is the normal end of the loop: only this branch cancels the schedule after
                // finishing its work.
                AmongUsEndTask.exec(this.room);

                future.cancel(false);
                return;

            } else if (this.room.status == RoomStatus.GAME) {

                AmongUsRunTask.exec(this.room);
                return;

            } else if (this.room.status == RoomStatus.INIT_VOTING) {

                AmongUsRunTask.exec(this.room);

                for (PlayerAmongUs playerAmongUs : this.room.players.values()) {

                    // Offline players are skipped. If none is online, the status stays INIT_VOTING
                    // and the next tick tries again.
                    if (Emulator.getGameEnvironment().getHabboManager().getHabbo(playerAmongUs.getPlayerId()) == null)
                        continue;

                    // Players standing in any room other than the lobby are forwarded to it, so
                    // the meeting takes place there.
                    if (playerAmongUs.getHabboPlayer().getHabboInfo().getCurrentRoom() != null && playerAmongUs.getHabboPlayer().getHabboInfo().getCurrentRoom().getId() != this.room.getLobby())
                        playerAmongUs.getHabboPlayer().getClient().sendResponse(new ForwardToRoomComposer(this.room.getLobby()));

                    WebSocketClient wsClient = WebSocketManager.getInstance().getClientManager().getWebSocketClientForHabbo(playerAmongUs.getHabboPlayer().getHabboInfo().getId());
                    if (wsClient != null) {
                        wsClient.sendMessage(new InitVotingComposer(this.room));
                        wsClient.sendMessage(new TimeEndVotingComposer(AmongUs.GAME_TIME_END_VOTING));
                    }

                    // This is set inside the loop, so it runs once per online player, but always
                    // to the same starting value.
                    this.room.timeEndVoting = AmongUs.GAME_TIME_END_VOTING;
                    this.room.status = RoomStatus.VOTING;
                }
                return;

            } else if (this.room.status == RoomStatus.VOTING) {

                AmongUsRunTask.exec(this.room);

                for (PlayerAmongUs playerAmongUs : this.room.players.values()) {

                    WebSocketClient wsClient = WebSocketManager.getInstance().getClientManager().getWebSocketClientForHabbo(playerAmongUs.getHabboPlayer().getHabboInfo().getId());
                    if (wsClient != null) {
                        wsClient.sendMessage(new TimeEndVotingComposer(this.room.timeEndVoting));
                    }

                }

                // everyone alive has voted: shorten the remaining countdown
                if (this.room.getTotalAlive() == this.room.getTotalVoted() && this.room.timeEndVoting > 11)
                    this.room.timeEndVoting = 11;

                System.out.println("End Voting in : " + this.room.timeEndVoting);

                Thread.sleep(1000);

                // The check uses the value before the decrement, so the state ends on the tick
                // that shows 0. A start of 2 shows 2, 1 and 0, switches on the third tick and
                // leaves timeEndVoting at -1.
                if (this.room.timeEndVoting-- == 0)
                    this.room.status = RoomStatus.VOTING_END;

                return;

            } else if (this.room.status == RoomStatus.VOTING_END) {

                AmongUsRunTask.exec(this.room);

                for (final PlayerAmongUs player : this.room.players.values()) {

                    // The first living player with the most votes becomes expel. Ties keep the
                    // earlier one; with no votes at all nobody is expelled.
                    if (player.getDeath())
                        continue;

                    if (this.room.expel == null) {
                        if (!player.getVotes().isEmpty())
                            this.room.expel = player;

                    } else {
                        if (this.room.expel.getVotes().size() < player.getVotes().size())
                            this.room.expel = player;
                    }
                }

                for (final PlayerAmongUs player : this.room.players.values()) {
                    // Votes are reset only once expel is chosen, so the next meeting starts clean.
                    player.getVotes().clear();
                    player.setVoted(false);
                }

                for (PlayerAmongUs p : this.room.players.values()) {

                    // Every player, dead or alive, is sent the result; a null expel tells clients
                    // that nobody was voted out.
                    WebSocketClient wsClient = WebSocketManager.getInstance().getClientManager().getWebSocketClientForHabbo(p.getHabboPlayer().getHabboInfo().getId());
                    if (wsClient != null) {
                        if (this.room.expel != null) {
                            System.out.println("player expel: " + this.room.expel.getHabboPlayer().getHabboInfo().getUsername());
                            wsClient.sendMessage(new EndVotingComposer(this.room.expel));
                        } else
                            wsClient.sendMessage(new EndVotingComposer(null));
                    }

                }

                if (this.room.expel != null) {
                    // The player is looked up again by id, so one already removed from the map is
                    // not marked dead.
                    final PlayerAmongUs expelled = this.room.players.get(this.room.expel.getPlayerId());
                    if (expelled != null) {
                        expelled.setDeath(true);
                        expelled.getHabboPlayer().getRoomUnit().setInvisible(true);
                        // The remove message hides the expelled user from everyone in their
                        // current room. Being dead also stops AmongUsRunTask from re-applying
                        // their role effect.
                        expelled.getHabboPlayer().getHabboInfo().getCurrentRoom().sendComposer(new RoomUserRemoveComposer(expelled.getHabboPlayer().getRoomUnit()).compose());
                    }
                }
                // Leaves a four-second gap on the worker thread between the result and the return
                // to GAME.
                Thread.sleep(4000);

                this.room.expel = null;
                this.room.status = RoomStatus.GAME;
                return;

            } else if (this.room.status == RoomStatus.STAGE_RUNNING) {

                AmongUsRunTask.exec(this.room);

                // Unfreezes everyone frozen in STAGE_STARTING; this state is first reached after
                // the 5000 initial delay scheduled there.
                for (PlayerAmongUs playerAmongUs : this.room.players.values())
                    playerAmongUs.getHabboPlayer().getRoomUnit().setCanWalk(true);

                this.room.status = RoomStatus.GAME;
                return;

            } else if (this.room.status == RoomStatus.STAGE_STARTING) {

                for (PlayerAmongUs playerAmongUs : this.room.players.values()) {

                    final Room room = playerAmongUs.getHabboPlayer().getHabboInfo().getCurrentRoom();
                    if (room != null) {

                        // The duration here is -1, unlike the Integer.MAX_VALUE that
                        // AmongUsRunTask uses when it re-applies the same effect.
                        room.giveEffect(playerAmongUs.getHabboPlayer().getRoomUnit(), playerAmongUs.getAmongType().getEnable(), -1);
                        SpawnPoint point = playerAmongUs.getAmongType().getSpawnPoint();
                        // The spawn point of the player's role type becomes a tile, and the roller
                        // message shows the unit moving to it for everyone in that room.
                        RoomTile t = new RoomTile((short) point.x, (short) point.y, (short) point.z, RoomTileState.OPEN, true);
                        room.sendComposer(new RoomUnitOnRollerComposer(playerAmongUs.getHabboPlayer().getRoomUnit(), t, room).compose());
                        playerAmongUs.getHabboPlayer().getClient().sendResponse(new GuideSessionPartnerIsPlayingComposer(true));
                        // Frozen until STAGE_RUNNING, after the spawn delay.
                        playerAmongUs.getHabboPlayer().getRoomUnit().setCanWalk(false);

                    }

                }

                this.room.status = RoomStatus.STAGE_RUNNING;
                // Starts the repeating in-game schedule: the first tick comes after 5000 and then
                // one every GAME_TURN_MILLIS.
                addTask(this, 5000, AmongUs.GAME_TURN_MILLIS);
                return;

            } else if (this.room.status == RoomStatus.STAGE_LOADING) {

                // Because the status has just been set, the check below passes. The 200-spaced
                // loading schedule is cancelled and replaced by one with a 6000 initial delay and
                // a repeat argument of 0.
                this.room.status = RoomStatus.STAGE_STARTING;
                System.out.println("STAGE LOADING");

                if (this.room.status == RoomStatus.STAGE_STARTING) {
                    System.out.println("Currently starting...");
                    this.future.cancel(false);
                    addTask(this, 6000, 0);
                }
                return;

            } else if (this.room.status == RoomStatus.TIMER_TO_LOBBY) {

                System.out.println("TEMPS AVANT LANCEMENT: " + this.room.timeToStart);

                // With 1 or 0 players left in the queue, the countdown stops and the game is
                // closed without starting.
                if (this.pickedRoom.players.size() == 1) {
                    this.future.cancel(false);
                    this.room.status = RoomStatus.CLOSE;
                    return;
                }

                if (this.pickedRoom.players.isEmpty()) {
                    this.future.cancel(false);
                    this.room.status = RoomStatus.CLOSE;
                    return;
                }

                // This compares the value before the decrement. A timeToStart of 3 returns on the
                // ticks showing 3, 2 and 1 and starts the game on the fourth.
                if (this.room.timeToStart-- != 0)
                    return;

                this.future.cancel(false);

                if (this.pickedRoom.players.size() != 1) {
                    AmongUsPlayerQueue.roomLoaded(this.room);
                    this.room.status = RoomStatus.STAGE_LOADING;
                    // Loading is polled quickly, first after 100 and then every 200 (1000 / 5).
                    addTask(this, 100, (1_000 / 5));

                    return;
                }

                this.room.status = RoomStatus.CLOSE;

            }
        } catch (Exception ex) {
            // Any exception cancels the schedule, so this game stops ticking for good in whatever
            // status it had reached.
            future.cancel(false);
            ex.printStackTrace();
            System.out.println("AmongUsEngine " + ex);
        }

    }

}
