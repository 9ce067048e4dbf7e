/*
 * Exercises the casino games placed in room 500. The slot machine and the tables are driven
 * through websocket messages and console clicks, with assertions on balances and captured
 * whispers. Roulette payouts and bet limits are checked on standalone RouletteGame objects with
 * negative ids, whose private numWinner and status are set through reflection with set. The
 * blackjack tests seat three users, wait for the table's own round loop, then replace the dealt
 * cards with fixed hands before standing so each outcome is known. login only logs a user in and
 * enters the room when that user is not already online, so tests can share users.
 */
package dev.quanetix;

import com.eu.habbo.Emulator;
import com.eu.habbo.habbohotel.users.Habbo;
import com.google.gson.JsonObject;
import dev.quanetix.casino.CasinoManager;
import dev.quanetix.casino.CasinoPlayer;
import dev.quanetix.casino.blackjack.BlackjackCard;
import dev.quanetix.casino.blackjack.BlackjackGame;
import dev.quanetix.casino.blackjack.BlackjackGlobals;
import dev.quanetix.casino.blackjack.BlackjackPlayer;
import dev.quanetix.casino.roulette.RouletteGame;
import dev.quanetix.casino.roulette.data.BetType;
import dev.quanetix.casino.roulette.data.ChipType;
import dev.quanetix.casino.roulette.data.Numbers;
import dev.quanetix.casino.roulette.data.Status;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;

import static dev.quanetix.TestHotel.until;
import static org.junit.jupiter.api.Assertions.*;

/** Jobs C1–C3: slot machine, roulette table (items 501, diamonds) and blackjack table (502) in room 500. */
class CasinoTest {
    /**
     * TABLE names blackjack table 502; BET_50 bets 50 credits on it.
     */
    private static final String TABLE = "{\"furniId\":502}";
    private static final String BET_50 = "{\"furniId\":502,\"type\":\"taler\",\"quantity\":50}";

    @BeforeAll
    static void boot() throws Exception {
        TestHotel.boot();
    }

    @Test
    void slotMachineChargesAndPaysByWinLines() throws Exception {
        Habbo h = login("slotfan");
        TestHotel.Ws ws = TestHotel.connect("sso-slotfan");
        int mark = TestHotel.mark();
        // A huge diamond stake (currency 5) is refused before anything is charged.
        ws.send("playSlotMachine", "{\"currency\":\"5\",\"quantity\":99999999}");
        assertTrue(TestHotel.awaitPrinted(mark, "slotfan:\"Du hast nicht gen", 3000), "too little diamonds is refused");
        for (int i = 0; i < 24; i++) {
            // Even spins use credits (currency -1) and odd spins use diamonds, so each currency
            // gets 12 of the 24 spins.
            boolean credits = i % 2 == 0;
            int before = balance(h, credits);
            ws.send("playSlotMachine", "{\"currency\":\"" + (credits ? "-1" : "5") + "\",\"quantity\":10}");
            assertNotNull(ws.await("slotMachinePlay", 3000));
            // The stake of 10 is taken as soon as the spin is bought.
            assertEquals(before - 10, balance(h, credits));
            if (i == 0) {
                mark = TestHotel.mark();
                // Only on the first spin: buying again before the paid spin is played is refused.
                ws.send("playSlotMachine", "{\"currency\":\"-1\",\"quantity\":10}");
                assertTrue(TestHotel.awaitPrinted(mark, "Du musst warten", 3000), "a paid spin must be played first");
            }
            mark = TestHotel.mark();
            // Plays the bought spin; the result is shouted with the icons in brackets.
            ws.send("slotMachine", "{}");
            assertTrue(TestHotel.awaitPrinted(mark, "slotfan:\"Du hast", 3000));
            // The captured line mangles the icons, but equal icons stay equal.
            String shout = new ArrayList<>(TestHotel.printedSince(mark)).stream().filter(l -> l.contains("slotfan:\"Du hast")).findFirst().orElseThrow();
            // The three icons sit between the last brackets, separated by '-'.
            String[] icons = shout.substring(shout.lastIndexOf('[') + 1, shout.lastIndexOf(']')).split("-");
            assertEquals(3, icons.length, shout);
            long kinds = Arrays.stream(icons).distinct().count();
            // Three equal icons pay 20, two kinds pay 10 and three kinds pay 0; for example A-A-B
            // has two kinds, pays 10, and leaves the balance at before - 10 + 10.
            int win = kinds == 1 ? 20 : kinds == 2 ? 10 : 0;
            assertEquals(win > 0, shout.contains("gewonnen"), shout);
            // The payout can land after the shout, so the balance is polled for up to 2 s.
            assertTrue(until(() -> balance(h, credits) == before - 10 + win, 2000), shout);
        }
        ws.close();
    }

    @Test
    void rouletteClickSeatsPlayersPacedByGameDelayAndTakesBets() throws Exception {
        Habbo g1 = login("gambler1");
        login("gambler2");
        TestHotel.Ws w1 = TestHotel.connect("sso-gambler1");
        TestHotel.Ws w2 = TestHotel.connect("sso-gambler2");
        // Clicking item 501 seats gambler1 at the roulette table, which plays in diamonds
        // (currencyGame 5).
        TestHotel.console("click gambler1 501");
        JsonObject info = w1.await("rouletteGame", 3000);
        assertEquals(501, info.get("gameId").getAsInt());
        assertEquals(5, info.get("currencyGame").getAsInt());
        int first = w1.await("spinCooldown", 3000).get("cooldown").getAsInt();
        long start = System.currentTimeMillis();
        TestHotel.console("click gambler2 501");
        assertEquals(2, w2.await("rouletteGame", 3000).get("pCounts").getAsInt());
        // After gambler2 joins, the next cooldown is one lower and comes more than 2 s later,
        // which fits ticks of 3000 ms.
        assertEquals(first - 1, w1.await("spinCooldown", 5000).get("cooldown").getAsInt());
        assertTrue(System.currentTimeMillis() - start > 2000, "a tick lasts gameDelay() = 3000 ms");

        int diamonds = g1.getHabboInfo().getCurrencyAmount(5);
        // A blue chip on 17 costs 25 diamonds, and the chip list reports number 17.
        w1.send("better", "{\"gameId\":501,\"betType\":\"number\",\"chipType\":\"blue\",\"num\":17}");
        assertEquals(17, w1.await("betterChips", 3000).getAsJsonArray("chips").get(0).getAsJsonObject().get("num").getAsInt());
        assertEquals(diamonds - 25, g1.getHabboInfo().getCurrencyAmount(5));

        RouletteGame game = (RouletteGame) CasinoManager.getCasinoGame(501);
        w1.send("exitRoulette", "{\"gameId\":501}");
        w2.send("exitRoulette", "{\"gameId\":501}");
        // Both users leave, and the players list must be empty within 3 s.
        assertTrue(until(() -> game.getPlayers().isEmpty(), 3000));
        w1.close();
        w2.close();
    }

    @Test
    void roulettePaysTwiceTheChipPerWinningBetAndZeroPaysOnlyNumberAndEven() throws Exception {
        Habbo h = login("gambler3");
        // A negative id keeps this game apart from placed furni; with currency -1, the bets below
        // are paid in credits.
        RouletteGame game = new RouletteGame(-500, -1);
        CasinoPlayer p = game.addPlayer(h.getClient());
        int start = h.getHabboInfo().getCredits();
        // One red chip on every bet type; the total of 130 at 10 per chip means 13 bet types.
        for (BetType type : BetType.values()) {
            assertTrue(game.addBetter(p, type, ChipType.RED, 0), type.name());
        }
        assertEquals(start - 130, h.getHabboInfo().getCredits());
        int[] paid = new int[4];
        Numbers[] winners = {Numbers.ZERO, Numbers.THIRTY_TWO, Numbers.FIFTEEN, Numbers.FOUR};
        for (int i = 0; i < winners.length; i++) {
            int before = h.getHabboInfo().getCredits();
            set(game, "numWinner", winners[i]);
            game.payWinners();
            paid[i] = h.getHabboInfo().getCredits() - before;
        }
        // 0: number 0 and even; 32: red, even, 2nd line, 3rd block, 19-36; 15: black, odd, 1st line, 2nd block,
        // 1-18; 4: black, even, 3rd line, 1st block, 1-18. Each win pays twice the 10 chip.
        assertArrayEquals(new int[]{40, 100, 100, 100}, paid);
        // The red numbers are read from the enum and checked against the standard wheel colours.
        Set<Integer> reds = Arrays.stream(Numbers.values()).filter(n -> n.getColor().equals("red")).map(Numbers::getNumber).collect(Collectors.toSet());
        assertEquals(Set.of(1, 3, 5, 7, 9, 12, 14, 16, 18, 19, 21, 23, 25, 27, 30, 32, 34, 36), reds);
    }

    @Test
    void rouletteRefusesBetsOverTheLimitWithoutFundsOrAfterBettingCloses() throws Exception {
        Habbo h = login("gambler3");
        RouletteGame game = new RouletteGame(-501, -1);
        CasinoPlayer p = game.addPlayer(h.getClient());
        int start = h.getHabboInfo().getCredits();
        // Four EVEN bets pass and a fifth is refused, so each bet type holds at most four chips.
        for (int i = 0; i < 4; i++) {
            assertTrue(game.addBetter(p, BetType.EVEN, ChipType.BLUE, 0));
        }
        assertFalse(game.addBetter(p, BetType.EVEN, ChipType.BLUE, 0), "fifth bet of a kind");
        assertTrue(game.addBetter(p, BetType.ODD, ChipType.BLUE, 0), "another kind still counts apart");
        // Currency 104 is not supported, so the bet fails and nothing is charged.
        RouletteGame points = new RouletteGame(-502, 104);
        assertFalse(points.addBetter(points.addPlayer(h.getClient()), BetType.ODD, ChipType.RED, 0), "unsupported currency");
        // Five blue chips at 25 each account for the 125 taken.
        assertEquals(start - 125, h.getHabboInfo().getCredits());
        // Brings the balance to exactly 5: (start - 125) + (5 - start + 125) = 5, less than one
        // 10-credit red chip; the next giveCredits restores start - 125.
        h.giveCredits(5 - start + 125);
        assertFalse(game.addBetter(p, BetType.ODD, ChipType.RED, 0), "too little credits");
        h.giveCredits(start - 125 - 5);
        set(game, "status", Status.SPINNING);
        assertFalse(game.addBetter(p, BetType.ODD, ChipType.RED, 0), "betting closed");
        assertEquals(start - 125, h.getHabboInfo().getCredits());
    }

    @Test
    void blackjackRoundSettlesDrawWinAndBustAgainstTheDealer() throws Exception {
        String[] names = {"gambler1", "gambler2", "gambler3"};
        List<Habbo> habbos = new ArrayList<>();
        List<TestHotel.Ws> sockets = new ArrayList<>();
        for (String name : names) {
            habbos.add(login(name));
            sockets.add(TestHotel.connect("sso-" + name));
        }
        for (int i = 0; i < 3; i++) {
            // Each click sends the table id and its info; all three users become spectators.
            TestHotel.console("click " + names[i] + " 502");
            assertEquals(502, sockets.get(i).await("blackjackTableId", 3000).get("id").getAsInt());
            assertNotNull(sockets.get(i).await("blackjackInfo", 3000));
        }
        BlackjackGame game = BlackjackGlobals.blackjackGames.stream().filter(g -> g.furniId == 502).findFirst().orElseThrow();
        assertEquals(3, game.spectators.size());
        // The round shows the dealer's hidden cards, then sends the info of its new, empty players list.
        assertNotNull(sockets.get(0).await("blackjackCrupier", 3000), "the round has begun");
        assertNotNull(sockets.get(0).await("blackjackInfo", 3000));
        // The round starts with no players and with two dealer cards.
        assertTrue(game.players.isEmpty() && game.crupierCards.size() == 2);
        int[] before = new int[3];
        // Users join one at a time, and each balance is recorded after joining and before betting.
        for (int i = 0; i < 3; i++) {
            int n = i + 1;
            sockets.get(i).send("joinBlackjack", TABLE);
            assertTrue(until(() -> game.players.size() == n, 2000));
            before[i] = habbos.get(i).getHabboInfo().getCredits();
        }
        int mark = TestHotel.mark();
        sockets.get(0).send("betBlackjack", "{\"furniId\":502,\"type\":\"taler\",\"quantity\":0}");
        // A zero bet is refused.
        assertTrue(awaitLine(mark, "gambler1", "Du kannst nicht 0 bieten"));
        for (int i = 0; i < 3; i++) {
            sockets.get(i).send("betBlackjack", BET_50);
            assertTrue(awaitLine(mark, names[i], "Du hast 50 taler geboten."));
        }
        sockets.get(0).send("betBlackjack", BET_50);
        // A second bet in the same round is refused.
        assertTrue(awaitLine(mark, "gambler1", "Du hast schon geboten"));
        // Setting nextBet to now keeps the deal from waiting out the rest of the betting time.
        game.nextBet = Emulator.getIntUnixTimestamp();

        // Fixed hands: 20, 21, and 25 (a bust), all against a dealer 20.
        int[][] hands = {{10, 10}, {10, 11}, {10, 10, 5}};
        for (int i = 0; i < 3; i++) {
            BlackjackPlayer p = game.players.get(i);
            assertTrue(until(() -> p.cards.stream().mapToInt(c -> c.number).sum() > 0, 5000), "cards dealt");
            // Only gambler1, and only below 21, hits once to check that a hit draws a third card
            // before the hand is replaced.
            if (i == 0 && p.cards.stream().mapToInt(c -> c.number).sum() < 21) {
                sockets.get(0).send("hitBlackjack", TABLE);
                assertTrue(until(() -> p.cards.size() == 3, 2000), "a hit draws a card");
            }
            // The hand is replaced after the deal and before standing, so settlement uses these
            // totals.
            p.cards = cards(hands[i]);
            sockets.get(i).send("standBlackjack", TABLE);
        }
        assertTrue(until(() -> game.crupierCards.stream().mapToInt(c -> c.number).sum() > 0, 5000), "dealer dealt");
        // With the dealer on 20: gambler1's 20 is a tie and still loses the 50, gambler2's 21 wins
        // 50, and gambler3's 25 is over 21 and loses.
        game.crupierCards = cards(new int[]{10, 10});
        assertTrue(awaitLine(mark, "gambler1", "Du Hast -50 taler verloren."), "equal totals: the stake stays lost");
        assertTrue(awaitLine(mark, "gambler2", "Gewonnen. Du Hast 50 taler erhalten."));
        assertTrue(awaitLine(mark, "gambler3", "Verloren."), "over 21 loses");
        for (int i = 0; i < 3; i++) {
            // Net change from the recorded balances: +50 for the middle user and -50 for the other
            // two.
            assertEquals(before[i] + (i == 1 ? 50 : -50), habbos.get(i).getHabboInfo().getCredits());
        }

        leaveOneAfterAnother(sockets, game);
        assertTrue(until(() -> game.spectators.isEmpty() && game.players.isEmpty(), 3000));
        sockets.forEach(TestHotel.Ws::close);
    }

    @Test
    void blackjackRoundGoesOnPastAMidMatchJoinAndStopSpectatingAnotherTableKeepsTheSeat() throws Exception {
        String[] names = {"gambler1", "gambler2", "gambler3"};
        List<TestHotel.Ws> sockets = new ArrayList<>();
        for (String name : names) {
            login(name);
            sockets.add(TestHotel.connect("sso-" + name));
            TestHotel.console("click " + name + " 502");
            assertNotNull(sockets.get(sockets.size() - 1).await("blackjackTableId", 3000));
        }
        BlackjackGame game = BlackjackGlobals.blackjackGames.stream().filter(g -> g.furniId == 502).findFirst().orElseThrow();
        assertNotNull(sockets.get(0).await("blackjackCrupier", 8000), "the round has begun");
        assertNotNull(sockets.get(0).await("blackjackInfo", 3000));
        for (int i = 0; i < 2; i++) {
            int n = i + 1;
            sockets.get(i).send("joinBlackjack", TABLE);
            assertTrue(until(() -> game.players.size() == n, 2000));
        }
        // gambler1 also opens table 25000 while seated at 502; stopping spectating there empties
        // that table and keeps the seat at 502.
        TestHotel.console("click gambler1 25000");
        assertEquals(25000, sockets.get(0).await("blackjackTableId", 3000).get("id").getAsInt());
        BlackjackGame other = BlackjackGlobals.blackjackGames.stream().filter(g -> g.furniId == 25000).findFirst().orElseThrow();
        sockets.get(0).send("stopSpectatingBlackjack", "{\"furniId\":25000}");
        assertTrue(until(() -> other.spectators.isEmpty(), 2000));
        assertEquals(2, game.players.size(), "still seated at table 502");

        int mark = TestHotel.mark();
        for (int i = 0; i < 2; i++) {
            sockets.get(i).send("betBlackjack", BET_50);
            assertTrue(awaitLine(mark, names[i], "Du hast 50 taler geboten."));
        }
        // Skips the rest of the betting wait, as in the previous test.
        game.nextBet = Emulator.getIntUnixTimestamp();
        BlackjackPlayer p1 = game.players.get(0), p2 = game.players.get(1);
        assertTrue(until(() -> p1.cards.stream().mapToInt(c -> c.number).sum() > 0, 5000), "gambler1's turn");
        // gambler3 joins after gambler1's turn has begun; the round must still reach gambler2.
        sockets.get(2).send("joinBlackjack", TABLE);
        assertTrue(until(() -> game.players.size() == 3, 2000), "gambler3 joins during the match");
        p1.cards = cards(new int[]{10, 10});
        sockets.get(0).send("standBlackjack", TABLE);
        assertTrue(until(() -> p2.cards.stream().mapToInt(c -> c.number).sum() > 0, 5000), "gambler2's turn still comes");
        p2.cards = cards(new int[]{10, 11});
        sockets.get(1).send("standBlackjack", TABLE);
        assertTrue(until(() -> game.crupierCards.stream().mapToInt(c -> c.number).sum() > 0, 5000), "dealer dealt");
        game.crupierCards = cards(new int[]{10, 10});
        assertTrue(awaitLine(mark, "gambler1", "Du Hast -50 taler verloren."));
        assertTrue(awaitLine(mark, "gambler2", "Gewonnen. Du Hast 50 taler erhalten."));

        leaveOneAfterAnother(sockets, game);
        // Once everyone has left, the table's loop removes the game from the global list within 10
        // s.
        assertTrue(until(() -> !BlackjackGlobals.blackjackGames.contains(game), 10000), "the emptied table ends its loop");
        sockets.forEach(TestHotel.Ws::close);
    }

    /** The three users leave the table one after another, each leave seen before the next. */
    private static void leaveOneAfterAnother(List<TestHotel.Ws> sockets, BlackjackGame game) throws Exception {
        for (int i = 0; i < 3; i++) {
            // left is how many spectators remain after user i leaves: 2, then 1, then 0.
            int left = 2 - i;
            sockets.get(i).send("leftBlackjack", TABLE);
            sockets.get(i).send("stopSpectatingBlackjack", TABLE);
            assertTrue(until(() -> game.spectators.size() == left, 3000));
        }
    }

    /**
     * Logs in and enters room 500 only when the user is not online, so repeated calls reuse the
     * same session.
     */
    private static Habbo login(String name) {
        if (Emulator.getGameEnvironment().getHabboManager().getHabbo(name) == null) {
            TestHotel.console("login sso-" + name);
            TestHotel.console("enter " + name + " 500");
        }
        return Emulator.getGameEnvironment().getHabboManager().getHabbo(name);
    }

    private static int balance(Habbo h, boolean credits) {
        return credits ? h.getHabboInfo().getCredits() : h.getHabboInfo().getCurrencyAmount(5);
    }

    /**
     * Builds a hand of hearts with the given numbers; the tests only sum the numbers.
     */
    private static ArrayList<BlackjackCard> cards(int[] numbers) {
        return Arrays.stream(numbers).mapToObj(n -> new BlackjackCard(n, "H")).collect(Collectors.toCollection(ArrayList::new));
    }

    /**
     * getDeclaredField looks only at the object's own class, so the field must be declared on that
     * class and not inherited.
     */
    private static void set(Object target, String field, Object value) throws Exception {
        Field f = target.getClass().getDeclaredField(field);
        f.setAccessible(true);
        f.set(target, value);
    }

    private static boolean awaitLine(int mark, String user, String text) throws InterruptedException {
        // Copies the captured lines before streaming them, since capture may still be adding to
        // them; only outgoing lines to that user count, polled for up to 10 s.
        return until(() -> new ArrayList<>(TestHotel.printedSince(mark)).stream().anyMatch(l -> l.startsWith("-> " + user + " ") && l.contains(text)), 10000);
    }
}
