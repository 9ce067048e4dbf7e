/*
 * Drives the collector park and room-sale handlers end to end against the booted test hotel. Each
 * test logs sample users in through console commands, opens websockets with their SSO tickets,
 * sends JSON messages, and then checks the printed server output, the websocket replies and the
 * database rows. The tests share state and run in method-name order, so later ones build on
 * earlier ones: r1 lists rooms 600 and 601 for sale, r2 and r3 act on those sales, and r4 relies
 * on the buyer owning room 601 after r3. The reset step puts balances, passes, badges, room owners
 * and sales back to a known start.
 */
package dev.quanetix;

import com.eu.habbo.Emulator;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import dev.quanetix.data.collectorpark.CollectorParkGlobals;
import dev.quanetix.data.collectorpark.CollectorPass;
import org.junit.jupiter.api.*;

import java.time.Instant;

import static dev.quanetix.TestHotel.*;
import static org.junit.jupiter.api.Assertions.*;

/** Jobs L1–L4 (collector park) and R1–R4 (room sales), in name order; sample users 600–608, rooms 600, 601, 6038. */
@TestMethodOrder(MethodOrderer.MethodName.class)
class CollectorParkRoomSaleTest {

    @BeforeAll
    static void reset() throws Exception {
        // Boots the hotel first, so the in-memory pass list and the room-sale store exist before
        // the steps below clear them.
        boot();
        // Start balances are 600 at 30000, 601 at 74000, 604 (the seller, owner of both sale rooms
        // below) at 5000 and 605 (the buyer) at 500; 602, 603, 606, 607 and 608 get 0, and the l3
        // payouts are measured from that 0.
        sql("UPDATE users SET credits = CASE id WHEN 600 THEN 30000 WHEN 601 THEN 74000 WHEN 604 THEN 5000 WHEN 605 THEN 500 ELSE 0 END WHERE id BETWEEN 600 AND 608");
        // Currency type 5 is what a sale in diamanten is stored as (r1 expects currency 5). The
        // buyer starts with 200 of it and the seller with 0, so r3's 50-unit sale leaves 150 and
        // 50.
        sql("UPDATE users_currency SET amount = IF(user_id = 605, 200, 0) WHERE user_id IN (604, 605) AND type = 5");
        sql("DELETE FROM users_badges WHERE user_id BETWEEN 600 AND 608");
        // Passes are cleared both in the table and in the in-memory list, so l1 starts with no
        // pass for 600 or 601 in either place.
        sql("DELETE FROM users_collector_pass WHERE player_id IN (600, 601)");
        CollectorParkGlobals.collectorPasses.removeIf(p -> p.playerId == 600 || p.playerId == 601);
        // Both sale rooms go back to user 604 because r3 hands them to 605; without this, a second
        // run would start with the wrong owner.
        sql("UPDATE rooms SET owner_id = 604, owner_name = 'seller6' WHERE id IN (600, 601)");
        // Only the in-memory sales are removed here; r1 lists both rooms again.
        BattlePass.roomSales.removeRoomSale(600);
        BattlePass.roomSales.removeRoomSale(601);
    }

    /**
     * Logs the user in through the console and moves them into the room unless room is 0 or less.
     * It then opens a websocket bound by the same SSO ticket.
     */
    static Ws user(String name, int room) throws Exception {
        console("login sso-" + name);
        if (room > 0) console("enter " + name + " " + room);
        return connect("sso-" + name);
    }

    /**
     * Takes the mark before sending, so only output printed after this message counts. If the text
     * is not printed within 3 seconds, it fails with that text as the message.
     */
    static void expect(Ws ws, String header, String data, String printed) throws Exception {
        int m = mark();
        ws.send(header, data);
        assertTrue(awaitPrinted(m, printed, 3000), printed);
    }

    /**
     * Throws NoSuchElementException when the player has no pass in the in-memory list, so l3 needs
     * 606 and 607 to hold passes already.
     */
    static CollectorPass pass(int playerId) {
        return CollectorParkGlobals.collectorPasses.stream().filter(p -> p.playerId == playerId).findFirst().orElseThrow();
    }

    /**
     * Unlike awaitPrinted, ties the text to one recipient: the line must start with the prefix,
     * such as the arrow and user name, and must contain the text.
     */
    static boolean seen(int mark, String prefix, String text, long millis) throws InterruptedException {
        return until(() -> printedSince(mark).stream().anyMatch(l -> l.startsWith(prefix) && l.contains(text)), millis);
    }

    /**
     * Reads the stored balance, so it shows only what the server has written to the users table.
     */
    static String credits(int id) throws Exception {
        return query("SELECT credits FROM users WHERE id = ?", id);
    }

    @Test
    void l1_passPricesUpgradeAndRefusals() throws Exception {
        Ws fan = user("parkfan", 0), vip = user("parkvip", 0);
        // User 600 is refused the second pass type before owning any pass, with a different text
        // from the one user 601 gets below.
        expect(fan, "buyCollectorPass", "{\"type\":2}", "VIP sein");
        int m = mark();
        fan.send("buyCollectorPass", "{\"type\":1}"); // a double click: one socket's messages run in order
        expect(fan, "buyCollectorPass", "{\"type\":1}", "bereits diesen Pass");
        // The reply to the second purchase is awaited first, so by then the first purchase's
        // success text is already printed and a zero timeout finds it.
        assertTrue(awaitPrinted(m, "nun einen Sammelpass", 0));
        // 30000 at the start minus 25000 for the type 1 pass leaves 5000, which shows the
        // duplicate click was not charged.
        assertEquals("5000", credits(600));
        assertEquals("1", query("SELECT COUNT(*) FROM users_collector_pass WHERE player_id = 600"));
        expect(fan, "buyCollectorPass", "{\"type\":2}", "VIP sein");

        expect(vip, "buyCollectorPass", "{\"type\":2}", "nicht genug Taler");
        expect(vip, "buyCollectorPass", "{\"type\":1}", "nun einen Sammelpass");
        expect(vip, "buyCollectorPass", "{\"type\":2}", "nicht genug Taler");
        // At 74000 the direct type 2 purchase is refused. After the 25000 type 1 pass, 49000 is
        // still refused; the 1000 gift makes exactly the 50000 the upgrade takes, leaving 0.
        Emulator.getGameEnvironment().getHabboManager().getHabbo(601).giveCredits(1000);
        expect(vip, "buyCollectorPass", "{\"type\":2}", "nun einen Sammelpass");
        expect(vip, "buyCollectorPass", "{\"type\":1}", "nicht downgraden");
        assertEquals("0", credits(601));
        // A single row holding type 2 shows that the upgrade rewrites the stored type instead of
        // adding a row, while both badges stay.
        assertEquals("2", query("SELECT GROUP_CONCAT(type) FROM users_collector_pass WHERE player_id = 601"));
        assertEquals("SP,SPPLUS", query("SELECT GROUP_CONCAT(badge_code ORDER BY badge_code) FROM users_badges WHERE user_id = 601"));
    }

    @Test
    void l1b_socketsOfOnePlayerBuyOnePass() throws Exception {
        // User 27000 starts with 75000 credits and no pass in the table or in the list.
        sql("UPDATE users SET credits = 75000 WHERE id = 27000");
        sql("DELETE FROM users_collector_pass WHERE player_id = 27000");
        CollectorParkGlobals.collectorPasses.removeIf(p -> p.playerId == 27000);
        Ws[] sockets = {user("parktwin", 0), connect("sso-parktwin"), connect("sso-parktwin")};
        int m = mark();
        for (Ws ws : sockets) ws.send("buyCollectorPass", "{\"type\":1}"); // sockets run side by side
        // Of three parallel purchases exactly two must be turned away, and 75000 - 25000 = 50000
        // proves there was a single charge.
        assertTrue(until(() -> printedSince(m).stream().filter(l -> l.contains("bereits diesen Pass")).count() == 2, 3000));
        assertEquals("50000", credits(27000));
        assertEquals("1", query("SELECT COUNT(*) FROM users_collector_pass WHERE player_id = 27000"));
    }

    @Test
    void l2_wheelGivesOneSpinPerDayAndTwoForVip() throws Exception {
        int m = mark();
        // Both users stand in the park room 6038; the VIP user gets a second socket so its two
        // spins run in parallel.
        Ws one = user("spinner", 6038), two = user("spinvip", 6038), twoAgain = connect("sso-spinvip");
        // one socket's second spin waits for the prize that follows the wheel animation (12 s); two sockets run side by side
        one.send("spinCollectorParkRoullete", "{}");
        one.send("spinCollectorParkRoullete", "{}");
        two.send("spinCollectorParkRoullete", "{}");
        twoAgain.send("spinCollectorParkRoullete", "{}");
        // The first spin on each socket answers with a result within 3 seconds.
        assertNotNull(one.await("spinCollectorParkResult", 3000));
        assertNotNull(two.await("spinCollectorParkResult", 3000));
        // Both of the VIP's parallel spins return results, matching its two spins per day.
        assertNotNull(twoAgain.await("spinCollectorParkResult", 3000));
        // The 15 second wait covers the 12 second animation before the prize. After the prize, the
        // queued second spin on this socket is refused with the daily-limit text.
        assertTrue(seen(m, "-> spinner ", "Congratulations, you have been rewarded", 15000));
        assertTrue(seen(m, "-> spinner ", "You have roll your spin daily", 3000));
        assertTrue(awaitPrinted(m, "Du wurdest mit", 3000));
        // A third spin for the VIP, now on its first socket, hits the daily limit.
        expect(two, "spinCollectorParkRoullete", "{}", "You have roll your spin daily");
    }

    @Test
    void l3_checkerPaysDropsRaisesLevelsAndSendsStats() throws Exception {
        CollectorPass normal = pass(606), vip = pass(607);
        // The plug-in's own checker passes every minute; until the timers and the drop are due below, a pass changes nothing.
        normal.xpTimerCollector = vip.xpTimerCollector = (int) Instant.now().getEpochSecond();
        // Each pass sits one xp short of its next level. One checker pass that adds 1 xp therefore
        // lifts 606 from level 1 to 2 and 607 from level 2 to 3.
        normal.level = 1;
        normal.xp = CollectorParkGlobals.HOURS_TO_LEVEL_2 - 1;
        vip.level = 2;
        vip.xp = CollectorParkGlobals.HOURS_TO_LEVEL_3 - 1;
        Ws drop = user("dropper", 6038);
        user("dropvip", 6038);
        user("nopass6", 6038);
        while (drop.await("collectorParkStats", 10) != null) ; // stats of a pass before the state is due
        int m = mark();
        // Each pass type's park is open by the Berlin hour; a closed one sends its pass holders home with nothing that pass.
        boolean open = CollectorParkGlobals.checkIfItsOnGermanTime(), openVip = CollectorParkGlobals.checkIfItsOnGermanTimeVip();
        // Zeroing both timers and the next drop time makes everything due at the checker's next
        // run. The 65 second waits cover one full minute of its cycle.
        normal.xpTimerCollector = vip.xpTimerCollector = 0;
        CollectorParkGlobals.TIME_NEXT_DROP = 0;
        JsonObject stats = open ? drop.await("collectorParkStats", 65000) : null;
        // When the park is open, receiving stats already shows the user stayed; otherwise the
        // closing message must reach that user.
        boolean sentHome = open || seen(m, "-> dropper ", "Der Sammelpark wurde geschlossen", 65000);
        boolean vipUp = seen(m, "-> dropvip ", openVip ? "Du hast dein Level im Sammelpark" : "Der Sammelpark wurde geschlossen", 5000);
        // The user with no pass must be sent to the hotel view whether the park is open or not.
        boolean sentAway = awaitPrinted(m, "-> nopass6 HotelViewComposer", 3000);

        assertTrue(sentHome && vipUp && sentAway);
        if (open) {
            assertNotNull(stats);
            // After the raise, the stats report level 2, xp equal to the level-2 threshold and the
            // level-2 price.
            assertEquals(2, stats.get("level").getAsInt());
            assertEquals(CollectorParkGlobals.HOURS_TO_LEVEL_2, stats.get("xp").getAsInt());
            assertEquals(CollectorParkGlobals.LEVEL_2_PRICE, stats.get("price").getAsInt());
        } else {
            assertNull(drop.await("collectorParkStats", 1000), "no stats once sent home");
        }
        // The payout follows the level held before the raise: 606 at level 1 is paid LEVEL_1_PRICE
        // and 607 at level 2 VIP_LEVEL_2_PRICE, both from 0. A closed park pays nothing.
        assertEquals(open ? String.valueOf(CollectorParkGlobals.LEVEL_1_PRICE) : "0", credits(606));
        assertEquals(openVip ? String.valueOf(CollectorParkGlobals.VIP_LEVEL_2_PRICE) : "0", credits(607));
        if (openVip) {
            // The raise is written to the table as well: level 3 with xp at the level-3 threshold.
            assertEquals("3/" + CollectorParkGlobals.HOURS_TO_LEVEL_3, query("SELECT CONCAT(level, '/', xp) FROM users_collector_pass WHERE player_id = 607"));
        }
    }

    @Test
    void l4_leavingParkRoomSendsExit() throws Exception {
        Ws ws = user("parkfan", 6038);
        // Going from the park room to room 1 sends the exit message; going on from room 1 to room
        // 2 must not.
        console("enter parkfan 1");
        assertNotNull(ws.await("exitCollectorPark", 3000));
        console("enter parkfan 2");
        assertNull(ws.await("exitCollectorPark", 500));
    }

    @Test
    void r1_sellOverWebsocketAndCommand() throws Exception {
        Ws seller = user("seller6", 601);
        // Room 600 is listed while the seller stands in room 601; the reply confirms both
        // ownership and the sale.
        seller.send("sellRoom", "{\"roomId\":600,\"currency\":\"credits\",\"price\":1000,\"saleDescription\":\"sunny loft\"}");
        JsonObject status = seller.await("roomSaleStatusResponse", 3000);
        assertTrue(status.get("isOwner").getAsBoolean() && status.get("isSale").getAsBoolean());
        // A price in credits is stored with currency -1.
        assertEquals("-1/1000", query("SELECT CONCAT(currency, '/', price) FROM room_sales WHERE room_id = 600"));

        int m = mark();
        // The chat command acts on the room the speaker stands in, here 601. Each of these five
        // commands must print one text from the list below: unknown currency, non-numeric price,
        // zero price under the minimum, a valid 50 diamond listing, and a user who is not the
        // owner.
        console("say seller6 :sellroom gold 5");
        console("say seller6 :sellroom credits abc");
        console("say seller6 :sellroom credits 0");
        console("say seller6 :sellroom diamanten 50");
        console("login sso-buyer6");
        console("enter buyer6 601");
        console("say buyer6 :sellroom credits 5");
        for (String text : new String[]{"Currency Invalid", "Price Invalid", "Mindestpreis", "erfolgreich zum Verkauf", "nicht der Eigent"}) {
            assertTrue(awaitPrinted(m, text, 100), text);
        }
        // The currency diamanten is stored as 5, the same type the reset uses for the buyer's and
        // seller's balances.
        assertEquals("5/50", query("SELECT CONCAT(currency, '/', price) FROM room_sales WHERE room_id = 601"));
        // The command with no arguments removes the sale of the current room.
        console("say seller6 :sellroom");
        assertTrue(awaitPrinted(m, "Der Verkauf wurde erfolgreich entfernt", 100));
        assertNull(query("SELECT price FROM room_sales WHERE room_id = 601"));
        // Lists room 601 again at 50 diamonds for r3, which buys it.
        console("say seller6 :sellroom diamanten 50");
    }

    @Test
    void r2_searchBuyDataAndStatus() throws Exception {
        Ws buyer = user("buyer6", 601);
        // Only room 600 is on sale at this point, listed as sunny loft in a room named Seller
        // Loft.
        buyer.send("searchRoomSale", "{\"search\":\"loft\"}");
        JsonArray found = buyer.await("roomSalesResponse", 3000).getAsJsonArray("rSales");
        assertEquals(1, found.size());
        assertEquals("Seller Loft", found.get(0).getAsJsonObject().get("roomName").getAsString());
        buyer.send("getBuyRoom", "{\"roomId\":600}");
        // The price comes back as set in r1.
        assertEquals(1000, buyer.await("roomBuyData", 3000).getAsJsonObject("roomSale").get("price").getAsInt());
        buyer.send("getRoomSaleStatus", "{\"roomId\":600}");
        JsonObject status = buyer.await("roomSaleStatusResponse", 3000);
        assertFalse(status.get("isOwner").getAsBoolean());
        assertTrue(status.get("isSale").getAsBoolean());
    }

    @Test
    void r3_buyChargesBuyerPaysSellerAndHandsOverRoom() throws Exception {
        Ws buyer = user("buyer6", 601), seller = user("seller6", 601);
        // The buyer holds 500 credits, below the price of 1000.
        expect(buyer, "buyRoom", "{\"roomId\":600}", "um dieses Zimmer zu kaufen");
        expect(seller, "buyRoom", "{\"roomId\":600}", "kein eigenes Zimmer");
        // 500 + 1000 = 1500 covers the price and leaves 500.
        Emulator.getGameEnvironment().getHabboManager().getHabbo(605).giveCredits(1000);
        // With the seller offline, the payout must land in the table: 5000 + 1000 = 6000.
        console("logout seller6");
        expect(buyer, "buyRoom", "{\"roomId\":600}", "-> buyer6 UserCreditsComposer credits=500");
        assertEquals("6000", credits(604));
        assertEquals("605/buyer6", query("SELECT CONCAT(owner_id, '/', owner_name) FROM rooms WHERE id = 600"));
        // A completed sale removes the listing.
        assertNull(query("SELECT price FROM room_sales WHERE room_id = 600"));

        // Once the seller is online again, the 50 diamond sale of room 601 sends the seller a
        // points update. Type 5 balances then move from 200 to 150 for the buyer and from 0 to 50
        // for the seller.
        seller = user("seller6", 601);
        expect(buyer, "buyRoom", "{\"roomId\":601}", "-> seller6 UserPointsComposer");
        assertEquals("150", query("SELECT amount FROM users_currency WHERE user_id = 605 AND type = 5"));
        assertEquals("50", query("SELECT amount FROM users_currency WHERE user_id = 604 AND type = 5"));
        assertNull(BattlePass.roomSales.getRoomSale(601));
    }

    @Test
    void r4_onlyOwnerInRoomDeletesSale() throws Exception {
        Ws buyer = user("buyer6", 601), seller = user("seller6", 601);
        // After r3 the buyer owns room 601 and lists it for 10 credits.
        buyer.send("sellRoom", "{\"roomId\":601,\"currency\":\"credits\",\"price\":10}");
        assertNotNull(buyer.await("roomSaleStatusResponse", 3000));
        // The former owner is refused.
        expect(seller, "deleteSellRoom", "{\"roomId\":601}", "\"No owner\"");
        // Room 600 belongs to the buyer, but it has no sale and is not the room the buyer stands
        // in.
        expect(buyer, "deleteSellRoom", "{\"roomId\":600}", "\"No room\"");
        buyer.send("deleteSellRoom", "{\"roomId\":601}");
        assertFalse(buyer.await("roomSaleStatusResponse", 3000).get("isSale").getAsBoolean());
        assertNull(query("SELECT price FROM room_sales WHERE room_id = 601"));
    }
}
