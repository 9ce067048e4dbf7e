/*
 * Drives the ATM messages over the websocket for banker (user 401) and payee (402), and the
 * fishing messages for angler, then checks the answers, the printed lines, the users_bank rows and
 * the in-memory fishing state. Every bank method first calls account, which rewrites the stored
 * row, drops the cached account and logs the user in again, so each one starts from the table
 * alone. A logged-in ATM is marked by the bankSession key in the user's cache: atmLogin waits
 * until the key is there, and each successful deposit, withdrawal, transfer or PIN change removes
 * it again. In the fishing methods room 400 has a fisherman, 402 has none, and in 401 the angler
 * does not face the water.
 */
package dev.quanetix;

import com.eu.habbo.Emulator;
import com.eu.habbo.habbohotel.users.Habbo;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import dev.quanetix.roleplay.fishing.habbo.HabboData;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.*;

/** Jobs K1–K6 (ATM over the websocket) and F1–F4 (fishing), with sample users 400–402 and rooms 400–402. */
class BankFishingTest {
    /**
     * One open socket per sample user, shared by all methods.
     */
    static TestHotel.Ws banker, payee, angler;

    @BeforeAll
    static void boot() throws Exception {
        TestHotel.boot();
        // Sets a short catch interval, so that catches arrive within the waits and the sleep used
        // below.
        Emulator.getConfig().update("rp.fishing.catch.interval", "1");
        for (String user : new String[]{"banker", "payee", "angler"}) {
            // The users are logged in before the sockets connect, so each sso ticket finds its
            // user online.
            TestHotel.console("login sso-" + user);
        }
        banker = TestHotel.connect("sso-banker");
        payee = TestHotel.connect("sso-payee");
        angler = TestHotel.connect("sso-angler");
    }

    static Habbo habbo(String name) {
        return Emulator.getGameEnvironment().getHabboManager().getHabbo(name);
    }

    static boolean session(String name) {
        // True while the ATM session marker is in the user's cache.
        return habbo(name).getHabboStats().cache.containsKey("bankSession");
    }

    /** The handlers drop the session marker after the answer is sent. */
    static boolean sessionEnds(String name) throws InterruptedException {
        return TestHotel.until(() -> !session(name), 3000);
    }

    /** Sends the message and waits for a printed line containing expect. */
    static boolean send(TestHotel.Ws ws, String header, String data, String expect) throws Exception {
        // The mark is taken before sending, so lines printed earlier cannot match.
        int mark = TestHotel.mark();
        ws.send(header, data);
        return TestHotel.awaitPrinted(mark, expect, 3000);
    }

    /** A stored account only (as after a restart), then the user logs in again. */
    static void account(int userId, String name, int pin, String iban, int credits) throws Exception {
        // A pin of 0 leaves the user with no stored account at all.
        TestHotel.sql("DELETE FROM users_bank WHERE user_id = ?", userId);
        if (pin > 0) {
            TestHotel.sql("INSERT INTO users_bank (user_id, pin, iban, credits) VALUES (?, ?, ?, ?)", userId, pin, iban, credits);
        }
        // Drops the cached account, so the next login reads the row just written.
        BattlePass.bankManager.bankAccounts.removeIf(a -> a.getUserId() == userId);
        TestHotel.console("logout " + name);
        TestHotel.console("login sso-" + name);
    }

    static JsonObject atmLogin(TestHotel.Ws ws, int pin) throws Exception {
        ws.send("atmLogin", "{\"pin\":" + pin + "}");
        JsonObject account = ws.await("atmAccountResponse", 3000);
        // Always checks banker's marker, whatever socket is passed; every caller passes banker.
        TestHotel.until(() -> session("banker"), 3000); // the session marker is put after the answer is sent
        return account;
    }

    static String bank(String column, int userId) throws Exception {
        // Gives the column's value as a string, or null when the user has no row.
        return TestHotel.query("SELECT " + column + " FROM users_bank WHERE user_id = ?", userId);
    }

    @Test
    void createAccountNeedsMatchingFourDigitPin() throws Exception {
        // With no account, an ATM login shows the create screen instead of logging in.
        account(401, "banker", 0, null, 0);
        assertTrue(send(banker, "atmLogin", "{\"pin\":1234}", "banker NuxAlertComposer link=\"createBank/show\""));
        // A confirmation that does not match and a three-digit PIN are both refused, and no row is
        // written.
        assertTrue(send(banker, "atmCreateAccount", "{\"pin\":1234,\"conPin\":1235}", "link=\"createBank/error\""));
        assertTrue(send(banker, "atmCreateAccount", "{\"pin\":123,\"conPin\":123}", "link=\"createBank/error\""));
        assertNull(bank("pin", 401));

        banker.send("atmCreateAccount", "{\"pin\":1234,\"conPin\":1234}");
        JsonObject account = banker.await("atmAccountResponse", 3000);
        // The new IBAN is JE followed by 14 digits and is the same as the one stored.
        assertTrue(account.get("iban").getAsString().matches("JE\\d{14}"), account.toString());
        assertEquals(account.get("iban").getAsString(), bank("iban", 401));
        assertTrue(session("banker"), "a new account starts logged in");
    }

    @Test
    void loginAfterRestartChecksPin() throws Exception {
        account(401, "banker", 4321, "JE40100000000001", 7);
        // A wrong PIN gives the auth error and starts no session.
        assertTrue(send(banker, "atmLogin", "{\"pin\":1111}", "link=\"authBank/error\""));
        assertFalse(session("banker"));
        assertEquals(7, atmLogin(banker, 4321).get("credits").getAsInt());
        assertTrue(session("banker"));
    }

    @Test
    void depositAndWithdrawEachCurrencyWithinBalance() throws Exception {
        account(401, "banker", 4321, "JE40100000000001", 0);
        Habbo habbo = habbo("banker");
        // Currency -1 is credits, read from getCredits; the others are read by type, and
        // columns[i] is the bank column for types[i].
        int[] types = {-1, 0, 5, 104};
        String[] columns = {"credits", "duckets", "diamonds", "herzen"};
        for (int i = 0; i < types.length; i++) {
            int type = types[i];
            int wallet = type == -1 ? habbo.getHabboInfo().getCredits() : habbo.getHabboInfo().getCurrencyAmount(type);
            atmLogin(banker, 4321);
            // Depositing one more than the wallet holds is refused, and the session stays open.
            assertTrue(send(banker, "atmDeposit", "{\"amount\":" + (wallet + 1) + ",\"currency\":" + type + "}", "Sie haben nicht gen"));
            assertTrue(session("banker"), "a refused deposit keeps the session");
            banker.send("atmDeposit", "{\"amount\":-5,\"currency\":" + type + "}");
            // A negative amount gets no answer at all, so only a 300 ms wait is used.
            assertNull(banker.await("atmAccountResponse", 300), "negative deposit refused");
            banker.send("atmDeposit", "{\"amount\":10,\"currency\":" + type + "}");
            // Depositing 10 gives a balance of 10 and ends the session, so the next step logs in
            // again.
            assertEquals(10, banker.await("atmAccountResponse", 3000).get(columns[i]).getAsInt());
            assertEquals("10", bank(columns[i], 401));
            assertTrue(sessionEnds("banker"));

            atmLogin(banker, 4321);
            // Withdrawing 11 from a balance of 10 is refused.
            assertTrue(send(banker, "atmWithdraw", "{\"amount\":11,\"currency\":" + type + "}", "Sie haben nicht gen"));
            banker.send("atmWithdraw", "{\"amount\":-5,\"currency\":" + type + "}");
            assertNull(banker.await("atmAccountResponse", 300), "negative withdrawal refused");
            banker.send("atmWithdraw", "{\"amount\":10,\"currency\":" + type + "}");
            assertEquals(0, banker.await("atmAccountResponse", 3000).get(columns[i]).getAsInt());
            // Trace: wallet W, W−10 after the deposit, W again after the withdrawal.
            assertEquals(wallet, type == -1 ? habbo.getHabboInfo().getCredits() : habbo.getHabboInfo().getCurrencyAmount(type));
            assertTrue(sessionEnds("banker"));
        }
    }

    @Test
    void transferNeedsValidExistingIbanAndBalance() throws Exception {
        account(401, "banker", 4321, "JE40100000000001", 100);
        account(402, "payee", 1111, "JE40200000000002", 0);
        atmLogin(banker, 4321);
        // The IBAN has one digit too few, so its form is refused before any lookup.
        assertTrue(send(banker, "atmTransfer", "{\"iban\":\"JE4020000000000\",\"amount\":5,\"currency\":-1}", "transferBank/error/Iban invalid."));
        // The IBAN has the right form but belongs to no account.
        assertTrue(send(banker, "atmTransfer", "{\"iban\":\"JE40299999999999\",\"amount\":5,\"currency\":-1}", "transferBank/error/Die eingegebene IBAN existiert nicht."));
        // 101 is more than the balance of 100.
        assertTrue(send(banker, "atmTransfer", "{\"iban\":\"JE40200000000002\",\"amount\":101,\"currency\":-1}", "Ihr Bankkonto reicht"));
        banker.send("atmTransfer", "{\"iban\":\"JE40200000000002\",\"amount\":-5,\"currency\":-1}");
        assertNull(banker.await("atmAccountResponse", 300), "negative transfer refused");
        // None of the refusals ended the session.
        assertTrue(session("banker"));

        banker.send("atmTransfer", "{\"iban\":\"JE40200000000002\",\"amount\":40,\"currency\":-1}");
        // 100 − 40 leaves 60 for banker; payee's stored balance grows from 0 to 40.
        assertEquals(60, banker.await("atmAccountResponse", 3000).get("credits").getAsInt());
        assertEquals("60", bank("credits", 401));
        assertEquals("40", bank("credits", 402));
        assertTrue(sessionEnds("banker"));
    }

    @Test
    void changePinNeedsCurrentPinAndFourDigits() throws Exception {
        account(401, "banker", 4321, "JE40100000000001", 0);
        atmLogin(banker, 4321);
        // A wrong current PIN is refused with an error.
        assertTrue(send(banker, "atmChangePin", "{\"actualPin\":1111,\"newPin\":5678}", "managePinBank/error/Ihre aktuelle PIN ist falsch"));
        banker.send("atmChangePin", "{\"actualPin\":4321,\"newPin\":567}");
        // A three-digit new PIN gets no answer, and the stored PIN stays 4321.
        assertNull(banker.await("atmAccountResponse", 300));
        assertEquals("4321", bank("pin", 401));

        banker.send("atmChangePin", "{\"actualPin\":4321,\"newPin\":5678}");
        assertNotNull(banker.await("atmAccountResponse", 3000));
        assertEquals("5678", bank("pin", 401));
        assertTrue(sessionEnds("banker"));
        // After the change, the new PIN opens a fresh session.
        assertNotNull(atmLogin(banker, 5678));
    }

    @Test
    void enteringTellsWhetherRoomHasFisherman() throws Exception {
        TestHotel.console("enter angler 400");
        assertTrue(angler.await("enterRoomFishingResponse", 3000).get("fishEnabled").getAsBoolean());
        TestHotel.console("enter angler 402");
        assertFalse(angler.await("enterRoomFishingResponse", 3000).get("fishEnabled").getAsBoolean());
    }

    @Test
    void fishingNeedsFishermanAndWaterAndCatchesUntilStopped() throws Exception {
        // The fishing state lives in the HabboData kept for the user, read here directly.
        HabboData data = HabboData.get(habbo("angler"));
        TestHotel.console("enter angler 401");
        // Both refusals leave fishing off.
        assertTrue(send(angler, "fish", "{}", "You have to face the water to fish."));
        TestHotel.console("enter angler 402");
        assertTrue(send(angler, "fish", "{}", "There is no fisherman in this room."));
        assertFalse(data.isFishing());

        TestHotel.console("enter angler 400");
        data.getInventoryCounts().clear();
        // Inventory is cleared, so the catch itself must add an entry.
        assertTrue(send(angler, "fish", "{}", "angler:\"You caught: "));
        assertTrue(data.isFishing());
        assertFalse(data.getInventoryCounts().isEmpty());

        // A second fish message while fishing stops it.
        angler.send("fish", "{}");
        assertTrue(TestHotel.until(() -> !data.isFishing(), 3000));
        int mark = TestHotel.mark();
        // Waits longer than one catch interval, then checks with no timeout that no catch line was
        // printed since the mark.
        Thread.sleep(1300);
        assertFalse(TestHotel.awaitPrinted(mark, "You caught", 0), "no catch after stopping");

        angler.send("fish", "{}");
        assertTrue(TestHotel.until(data::isFishing, 3000));
        // Moving to another room stops the fishing, and no catch is printed after that.
        TestHotel.console("enter angler 402");
        mark = TestHotel.mark();
        assertTrue(TestHotel.until(() -> !data.isFishing(), 5000), "leaving the room ends fishing");
        assertFalse(TestHotel.awaitPrinted(mark, "You caught", 0));
    }

    @Test
    void inventoryListsKnownItemsWithCounts() throws Exception {
        HabboData data = HabboData.get(habbo("angler"));
        data.getInventoryCounts().clear();
        data.getInventoryCounts().put(400, 2);
        // Item 999 is not a known item, so only item 400 is listed, with its count of 2.
        data.getInventoryCounts().put(999, 1);
        angler.send("inventoryRp", "{}");
        JsonArray items = angler.await("responseInventoryRp", 3000).getAsJsonArray("items");
        assertEquals(1, items.size());
        assertEquals("Trout", items.get(0).getAsJsonObject().get("itemName").getAsString());
        assertEquals(2, items.get(0).getAsJsonObject().get("itemCount").getAsInt());
    }

    @Test
    void fishermanBuysTheCatchOnOffer() throws Exception {
        Habbo habbo = habbo("angler");
        HabboData data = HabboData.get(habbo);
        data.getInventoryCounts().clear();
        data.getInventoryCounts().put(400, 2);
        data.getInventoryCounts().put(401, 1);
        TestHotel.console("enter angler 402");
        // With no fisherman nothing is bought, and both inventory entries stay.
        assertTrue(send(angler, "sellFish", "{}", "angler RoomUserWhisperComposer roomChatMessage=angler:\"There is no fisherman"));
        assertEquals(2, data.getInventoryCounts().size());

        TestHotel.console("enter angler 400");
        int credits = habbo.getHabboInfo().getCredits();
        // The whole inventory, two of item 400 and one of 401, sells for 45 credits and empties
        // it.
        assertTrue(send(angler, "sellFish", "{}", "Deal, angler! Here are 45 credits"));
        assertEquals(credits + 45, habbo.getHabboInfo().getCredits());
        assertTrue(data.getInventoryCounts().isEmpty());

        // An empty inventory gets the nothing-to-sell answer and adds no credits.
        assertTrue(send(angler, "sellFish", "{}", "You have nothing to sell, angler."));
        assertEquals(credits + 45, habbo.getHabboInfo().getCredits());
    }
}
