/*
 * Runs one Among Us game after another through four websocket users, where index i in ws is user
 * among(i+1) with id 1000+i. JUnit runs the methods in their Order values, and later methods build
 * on the statics that earlier ones leave behind: the open sockets, the current game and its lobby.
 * boot swaps the worker's scheduler for FastTasks, so countdowns, stage delays and ticks run five
 * times faster, and restore puts the saved scheduler back. startGame waits for each player's role,
 * enters every player into the lobby copy and waits for the GAME stage. The methods then act
 * through socket messages, console commands and direct writes to game fields, and check the
 * answers, the printed lines and the database rows.
 */
package dev.quanetix;

import com.eu.habbo.Emulator;
import com.eu.habbo.habbohotel.users.Habbo;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import dev.quanetix.data.cooldown.CooldownManager;
import dev.quanetix.games.amongus.AmongUs;
import dev.quanetix.games.amongus.objects.PlayerAmongUs;
import dev.quanetix.games.amongus.room.AmongUsRoom;
import dev.quanetix.games.amongus.tasks.AmongUsEndTask;
import dev.quanetix.games.amongus.thread.AmongUsThread;
import dev.quanetix.games.amongus.thread.AmongUsWorkerThread;
import dev.quanetix.games.amongus.util.RoomStatus;
import dev.quanetix.thread.ThreadDeleteRoom;
import org.junit.jupiter.api.*;

import java.util.*;
import java.util.concurrent.*;
import java.util.stream.IntStream;
import java.util.concurrent.atomic.AtomicInteger;

import static dev.quanetix.TestHotel.*;
import static org.junit.jupiter.api.Assertions.*;

/** Jobs A1–A6: the Among Us queue, a game from countdown to end, missions, kills and votes. */
@TestMethodOrder(MethodOrderer.OrderAnnotation.class)
class AmongUsTest {
    /**
     * Body sent with joinGame and exitsQueue to pick this game.
     */
    static final String AMONGUS = "{\"game\":\"amongus\"}";
    /**
     * Gives null while the user has no row for this mission, which is how every user starts once
     * boot has deleted the rows.
     */
    static final String WINS = "SELECT progress FROM battle_pass_users_missions WHERE user_id = ? AND mission_id = 311";
    static final TestHotel.Ws[] ws = new TestHotel.Ws[4];
    /**
     * The worker's own scheduler, saved so restore can put it back and so the first ordered method
     * can run tasks at real speed.
     */
    static ScheduledExecutorService realTasks;
    /**
     * Output mark taken before the logins, so the third ordered method can still find the
     * "creado:" line if it was printed during boot.
     */
    static int start;
    /**
     * Set by startGame and read by every later method through player, impostor and crew.
     */
    static AmongUsRoom game;
    static int lobby;

    /** The game thread's schedule, five times faster (countdown, stage delays and ticks). */
    static class FastTasks extends ScheduledThreadPoolExecutor {
        FastTasks() {
            // Daemon threads, so tasks still pending do not keep the JVM alive once the tests are
            // over.
            super(2, r -> { Thread t = new Thread(r); t.setDaemon(true); return t; });
        }

        @Override
        public ScheduledFuture<?> schedule(Runnable r, long delay, TimeUnit unit) {
            // Integer division: a 10000 ms delay becomes 2000, and any delay under 5 units becomes
            // 0 and runs at once.
            return super.schedule(r, delay / 5, unit);
        }

        @Override
        public ScheduledFuture<?> scheduleAtFixedRate(Runnable r, long delay, long period, TimeUnit unit) {
            // The period is held at 1 or more because scheduleAtFixedRate rejects a period of
            // zero; for example a period of 3 gives 3/5 = 0, which becomes 1.
            return super.scheduleAtFixedRate(r, delay / 5, Math.max(1, period / 5), unit);
        }
    }

    @BeforeAll
    static void boot() throws Exception {
        TestHotel.boot();
        // Clears the mission rows of users 1000–1003, so the WINS checks start from no row.
        sql("DELETE FROM battle_pass_users_missions WHERE user_id BETWEEN 1000 AND 1003");
        start = mark();
        realTasks = AmongUsWorkerThread.AmongUsTasks;
        // The swap must come before any joinGame, so that the countdown the queue schedules
        // already runs on FastTasks.
        AmongUsWorkerThread.AmongUsTasks = new FastTasks();
        for (int i = 0; i < 4; i++) {
            // The console login comes first, so the user is online when the socket sends its sso
            // ticket.
            console("login sso-among" + (i + 1));
            ws[i] = connect("sso-among" + (i + 1));
        }
    }

    @AfterAll
    static void restore() {
        AmongUsWorkerThread.AmongUsTasks = realTasks;
        // Closes all four sockets, including those of users who were logged out on the way.
        for (TestHotel.Ws w : ws) w.close();
    }

    static PlayerAmongUs player(int i) {
        // game.players is keyed by user id, so this is null for a user who is not in the current
        // game, for example among4 in the three-player game.
        return game.players.get(1000 + i);
    }

    static int impostor() {
        // Returns -1 when no player in the game is the impostor.
        for (int i = 0; i < 4; i++) if (player(i) != null && player(i).getAssassin()) return i;
        return -1;
    }

    /** Crewmates by id, living first. */
    static int[] crew() {
        // Booleans sort false first, and the sort is stable, so the living crewmates come first in
        // id order: crewmates 0, 2 and 3 with 0 dead give 2, 3, 0.
        return IntStream.range(0, 4).filter(i -> player(i) != null && !player(i).getAssassin())
                .boxed().sorted(Comparator.comparing(i -> player(i).getDeath())).mapToInt(i -> i).toArray();
    }

    static void until(Callable<Boolean> condition, String what) throws Exception {
        // Polls every 20 ms for up to 15 s and fails with the given label once time runs out.
        long end = System.currentTimeMillis() + 15000;
        while (!condition.call()) {
            assertTrue(System.currentTimeMillis() < end, "timed out: " + what);
            Thread.sleep(20);
        }
    }

    static void send(int i, String header, int playerId) {
        // Callers pass the target's user id (1000+i), not its index.
        ws[i].send(header, "{\"playerId\":" + playerId + "}");
    }

    /** Once the players have joined: roles, the lobby copy entered, the game stage reached. */
    static void startGame(int m, int... players) throws Exception {
        Set<String> colours = new HashSet<>();
        int impostors = 0;
        for (int i : players) {
            // Waits for each player's role in the order given, up to 15 s each, because the
            // countdown runs before roles are sent.
            JsonObject role = ws[i].await("startgame", 15000);
            assertNotNull(role);
            colours.add(role.get("amongType").getAsString());
            // The impostor flag arrives as the string "true" or "false".
            impostors += role.get("impostor").getAsString().equals("true") ? 1 : 0;
        }
        assertEquals(players.length, colours.size(), "every player gets a colour of their own");
        assertEquals(1, impostors, "exactly one impostor");
        until(() -> AmongUs.getPlayerAmongUs(1000 + players[0]) != null, "game registered");
        game = AmongUs.getPlayerAmongUs(1000 + players[0]).getGame();
        lobby = game.getLobby();
        // Only the first player's forward to the lobby copy is checked, and it is searched for
        // from mark m.
        assertTrue(awaitPrinted(m, "-> among" + (players[0] + 1) + " ForwardToRoomComposer roomId=" + lobby, 3000));
        for (int i : players) console("enter among" + (i + 1) + " " + lobby);
        // Play begins only once the players are in the lobby, so every later check waits for this
        // stage.
        until(() -> game.status == RoomStatus.GAME, "game stage");
    }

    static int mission(int x) throws Exception {
        // Item id of the mission furni at column x of the lobby copy, which console click needs.
        return Integer.parseInt(query("SELECT id FROM items WHERE room_id = ? AND item_id = 1000 AND x = ?", lobby, x));
    }

    @Test
    @Order(1)
    void workerRunsOnceWithoutRepeatAndRepeatsOtherwise() throws Exception {
        AtomicInteger runs = new AtomicInteger();
        // Both constructor arguments are null because run is replaced and only counts its calls.
        AmongUsThread task = new AmongUsThread(null, null) {
            public void run() { runs.incrementAndGet(); }
        };
        // With a period of 0 the task runs once, so its future completes.
        AmongUsWorkerThread.addTask(task, 10, 0, realTasks);
        until(() -> task.future.isDone(), "run once");
        assertEquals(1, runs.get());

        // With a 20 ms period the task repeats, so its future stays open and is cancelled so it
        // stops running during later methods.
        AmongUsWorkerThread.addTask(task, 10, 20, realTasks);
        until(() -> runs.get() > 3, "repeats");
        assertFalse(task.future.isDone());
        task.future.cancel(false);
    }

    @Test
    @Order(2)
    void queueJoinAndLeave() throws Exception {
        int m = mark();
        // The value "0" turns the game off until the property is cleared again.
        System.setProperty("gamecenter.amongus.enable", "0");
        ws[0].send("joinGame", AMONGUS);
        assertTrue(awaitPrinted(m, "among1:\"Este juego est", 3000), "disabled game");
        System.clearProperty("gamecenter.amongus.enable");
        ws[0].send("joinGame", "{\"game\":\"battleball\"}");
        assertTrue(awaitPrinted(m, "among1:\"Este juego no existe\"", 3000));

        ws[0].send("joinGame", AMONGUS);
        // The first joiner gets the queue count 1 and then its own joinGame answer.
        assertEquals(1, ws[0].await("playersQueue", 3000).get("playerCount").getAsInt());
        assertNotNull(ws[0].await("joinGame", 3000));
        ws[1].send("joinGame", AMONGUS);
        assertTrue(ws[0].await("playersQueue", 3000).get("players").getAsString().contains("among2"));
        // Leaving the queue drops among2, and the count sent to among1 goes back to 1.
        ws[1].send("exitsQueue", AMONGUS);
        assertEquals(1, ws[0].await("playersQueue", 3000).get("playerCount").getAsInt());
    }

    @Test
    @Order(3)
    void countdownCopiesRoomsAndStartsGame() throws Exception {
        // The template rooms must have been copied before a game can start.
        assertTrue(awaitPrinted(start, "creado:", 15000));
        ws[1].send("joinGame", AMONGUS);
        assertEquals(2, ws[0].await("playersQueue", 3000).get("playerCount").getAsInt());
        ws[2].send("joinGame", AMONGUS);
        assertEquals(3, ws[0].await("playersQueue", 3000).get("playerCount").getAsInt());
        // among4 never sends joinGame; the chat command is said as among4, and startGame then
        // expects all four users, among4 included, to get a role.
        console("say among4 :gametest");
        startGame(start, 0, 1, 2, 3);
        // The copy holds 20 rooms; the lobby has exactly 4 items, its own heightmap and one paired
        // teleport.
        assertEquals(20, game.maps.size());
        assertEquals("4", query("SELECT COUNT(*) FROM items WHERE room_id = ?", lobby));
        assertNotNull(query("SELECT heightmap FROM room_models_custom WHERE id = ?", lobby), "custom layout copied");
        assertEquals("1", query("SELECT COUNT(*) FROM items_teleports t JOIN items i ON i.id = t.teleport_one_id WHERE i.room_id = ?", lobby));
    }

    @Test
    @Order(4)
    void missionAddsPointsOncePerWait() throws Exception {
        // Picks index 0, or index 1 when 0 is the impostor.
        int crew = impostor() == 0 ? 1 : 0;
        int m = mark();
        console("click among" + (crew + 1) + " " + mission(1));
        // Points are sent to every player, so the impostor also sees the first mission's 2 points.
        assertEquals(2, ws[impostor()].await("updatePoints", 3000).get("points").getAsInt());
        // A second click on the same mission within the wait, then a click on a mission out of
        // reach, must leave the total at 2.
        console("click among" + (crew + 1) + " " + mission(1));
        console("click among" + (crew + 1) + " " + mission(5));
        assertTrue(awaitPrinted(m, "among" + (crew + 1) + ":\"Hacer otras misiones\"", 2000));
        assertEquals(2, game.totalPoints, "a second click within the wait and a furni out of reach add nothing");
    }

    @Test
    @Order(5)
    void votingExpelsTheMostVotedOnly() throws Exception {
        // Nothing in the plug-in starts a meeting: the test sets the state as the thread would.
        game.status = RoomStatus.INIT_VOTING;
        for (TestHotel.Ws w : ws) assertNotNull(w.await("initVoting", 5000));
        // Waiting until the time is below 60 means the setup has already run, so the 0 written
        // next is not replaced by it.
        until(() -> game.status == RoomStatus.VOTING && game.timeEndVoting < 60, "voting, past the setup that sets 60 per player");
        // Setting the time to 0 ends the voting at the next tick.
        game.timeEndVoting = 0;
        assertFalse(ws[0].await("endVoting", 5000).has("amongPlayer"), "no votes: nobody expelled");
        until(() -> game.status == RoomStatus.GAME, "back to game");
        assertEquals(4, game.getTotalAlive());

        // c (lowest id) gets two votes, a (highest id, counted after c) one.
        int[] crew = crew();
        int imp = impostor(), c = crew[0], b = crew[1], a = crew[2];
        game.status = RoomStatus.INIT_VOTING;
        assertNotNull(ws[a].await("initVoting", 5000));
        // The countdown starts at 60 in this four-player game.
        assertEquals(60, ws[a].await("countEndVoting", 5000).get("timeVoting").getAsInt());
        until(() -> game.status == RoomStatus.VOTING && game.timeEndVoting < 60, "voting, past the setup that sets 60 per player");
        send(a, "vote", 1000 + a);
        // A refused vote sends no answer, so the method sleeps before it checks the state.
        Thread.sleep(300);
        assertFalse(player(a).getVoted(), "no vote for oneself");
        send(a, "vote", 1000 + b);
        assertNotNull(ws[a].await("updateVoting", 3000));
        // a has already voted for b, so this vote is ignored.
        send(a, "vote", 1000 + imp);
        Thread.sleep(300);
        assertTrue(player(imp).getVotes().isEmpty(), "one vote each");
        // Removing the vote clears b's votes and a's voted flag, so a can vote again.
        send(a, "deleteVote", 1000 + b);
        assertNotNull(ws[a].await("updateVoting", 3000));
        assertTrue(player(b).getVotes().isEmpty());
        assertFalse(player(a).getVoted());
        send(a, "vote", 1000 + c);
        assertNotNull(ws[a].await("updateVoting", 3000));
        send(imp, "vote", 1000 + c);
        assertNotNull(ws[a].await("updateVoting", 3000));
        send(b, "vote", 1000 + a);
        assertNotNull(ws[a].await("updateVoting", 3000));
        // Tally: c has a's and the impostor's votes, 2; a has b's vote, 1; so c is the only player
        // with the most votes.
        assertEquals(2, player(c).getVotes().size());
        assertEquals(1, player(a).getVotes().size());
        game.timeEndVoting = 0;
        // amongPlayer is itself a JSON string, so it is parsed a second time.
        JsonObject expel = JsonParser.parseString(ws[0].await("endVoting", 5000).get("amongPlayer").getAsString()).getAsJsonObject();
        assertEquals("among" + (c + 1), expel.get("amongName").getAsString());
        assertFalse(expel.get("amongImpostor").getAsBoolean());
        until(() -> player(c).getDeath() && game.status == RoomStatus.GAME, "expelled, back to game");
        // Waits a little longer to show that two crewmates against one impostor do not end the
        // game.
        Thread.sleep(200);
        assertEquals(RoomStatus.GAME, game.status, "two crewmates and one impostor play on");

        // The only vote goes to the dead c: nobody is expelled.
        game.status = RoomStatus.INIT_VOTING;
        until(() -> game.status == RoomStatus.VOTING && game.timeEndVoting < 60, "voting again");
        send(a, "vote", 1000 + c);
        assertNotNull(ws[a].await("updateVoting", 3000));
        game.timeEndVoting = 0;
        assertFalse(ws[0].await("endVoting", 5000).has("amongPlayer"), "a dead player is not expelled");
        until(() -> game.status == RoomStatus.GAME, "back to game");
        assertEquals(3, game.getTotalAlive());
    }

    @Test
    @Order(6)
    void impostorKillEndsGame() throws Exception {
        // After c's death the living crewmates come first, so a and b here are the two crewmates
        // still alive.
        int[] crew = crew();
        int imp = impostor(), a = crew[0], b = crew[1];
        // The room ids are copied before the end clears maps, so their deletion can be checked
        // afterwards.
        List<Integer> ids = new ArrayList<>(game.maps.keySet());
        int m = mark();
        ws[a].send("kill", "{}");
        Thread.sleep(300);
        assertEquals(2, game.getTotalCrewmates(), "a crewmate kills nobody");
        // The impostor's kill leaves one crewmate against one impostor, which ends the game; the
        // kill sent after the win must print the refusal line checked below.
        ws[imp].send("kill", "{}");
        JsonObject won = ws[imp].await("amongWinners", 8000);
        ws[imp].send("kill", "{}");
        assertTrue(won.get("winner").getAsBoolean());
        assertFalse(ws[b].await("amongWinners", 3000).get("winner").getAsBoolean());
        assertTrue(awaitPrinted(m, "among" + (imp + 1) + ":\"Debes Esperar", 3000));
        // Each of the four users, the dead and the expelled included, is sent to the same room
        // once the game ends.
        for (int i = 1; i <= 4; i++) assertTrue(awaitPrinted(m, "-> among" + i + " ForwardToRoomComposer roomId=1641531", 3000));
        until(() -> !AmongUs.GAME.containsKey(game.gameId), "game unregistered");
        assertEquals("1", query(WINS, 1000 + imp), "AMONGUS_WIN counted for the winner");
        assertNull(query(WINS, 1000 + b));
        // Turns the id list into an SQL list: [5, 6] becomes (5, 6).
        String in = ids.toString().replace('[', '(').replace(']', ')');
        until(() -> "0".equals(query("SELECT COUNT(*) FROM rooms WHERE id IN " + in)), "copied rooms deleted");
    }

    @Test
    @Order(7)
    void crewmatesWinByMissionPoints() throws Exception {
        int m = mark();
        ws[0].send("joinGame", AMONGUS);
        // A new game copies the template rooms again, so "creado:" is searched for from mark m.
        assertTrue(awaitPrinted(m, "creado:", 15000), "the template rooms are copied and teleports paired");
        ws[1].send("joinGame", AMONGUS);
        ws[2].send("joinGame", AMONGUS);
        startGame(m, 0, 1, 2);
        // Any index other than the impostor's among 0–2: an impostor at 2 gives 0.
        int imp = impostor(), crew = (imp + 1) % 3;
        String impType = player(imp).getAmongType().getType();
        // One mission's 2 points take the total from 98 to 100, enough to end the game with the
        // crew winning.
        game.totalPoints = 98;
        console("click among" + (crew + 1) + " " + mission(1));
        assertTrue(ws[crew].await("amongWinners", 8000).get("winner").getAsBoolean());
        JsonObject lost = ws[imp].await("amongWinners", 3000);
        assertFalse(lost.get("winner").getAsBoolean());
        // The impostor's colour type is not among the winners.
        assertFalse(lost.get("winnersPlayers").getAsString().contains(impType));
        // Polls because the win is written to the database after the messages are sent.
        until(() -> "1".equals(query(WINS, 1000 + crew)), "AMONGUS_WIN counted for the crew");
    }

    @Test
    @Order(8)
    void twoGamesKeepTheirOwnRoomsAndAnEndWithPlayersOfflineDeletesThem() throws Exception {
        // Two games built directly; their lobbies load later, so both ids are polled until they
        // are set.
        AmongUsRoom a = new AmongUsRoom(26001), b = new AmongUsRoom(26002);
        String pairs = "SELECT COUNT(*) FROM items_teleports t JOIN items i ON i.id = t.teleport_one_id WHERE i.room_id = ?";
        until(() -> a.getLobby() != 0 && b.getLobby() != 0 && "1".equals(query(pairs, a.getLobby())) && "1".equals(query(pairs, b.getLobby())), "both games loaded, each lobby's teleport paired");
        assertNotEquals(a.getLobby(), b.getLobby());
        assertTrue(a.maps.containsKey(a.getLobby()) && b.maps.containsKey(b.getLobby()), "each game's lobby is its own copy");

        // Game b gets among4 (id 1003) as its only player and is registered, then among4 logs out
        // so that the end runs with that player offline.
        b.players.put(1003, new PlayerAmongUs(Emulator.getGameEnvironment().getHabboManager().getHabbo(1003).getClient(), b.gameId));
        AmongUs.GAME.put(b.gameId, b);
        console("logout among4");
        AmongUsEndTask.exec(b);
        until(() -> b.maps.isEmpty(), "copied rooms deleted with the one player left offline");
        assertFalse(AmongUs.GAME.containsKey(b.gameId));
        // Game a was never registered, so its copied rooms are deleted directly.
        new ThreadDeleteRoom(a).run();
    }

    @Test
    @Order(9)
    void underASecondOfKillCooldownCountsAsOver() {
        Habbo h = Emulator.getGameEnvironment().getHabboManager().getHabbo("among1");
        CooldownManager cm = BattlePass.PLUGIN.cooldownManager;
        // The cooldown is stored in the user's cache as an end time in milliseconds; 500 ms left
        // counts as 0 seconds.
        h.getHabboStats().cache.put("cooldown-amongus_kill", System.currentTimeMillis() + 500);
        assertEquals(0, cm.getSecondsLeft(h, "amongus_kill"));
        // Written again so that isOnCoolDown is checked against a fresh 500 ms, whatever
        // getSecondsLeft did with the entry.
        h.getHabboStats().cache.put("cooldown-amongus_kill", System.currentTimeMillis() + 500);
        assertFalse(cm.isOnCoolDown(h, "amongus_kill"), "a kill is allowed again");
    }
}
