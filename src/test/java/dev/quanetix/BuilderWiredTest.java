/*
 * Covers the builder tool, wired effects and the convert and whispergroup chat commands against a
 * booted hotel. The setup logs in four sample users and puts each in a room. Tests either send
 * websocket messages and wait for the roomInfo reply through info, or run console lines and wait
 * for a printed line through expect, which takes its own mark first. The users stay logged in
 * across tests; convertExchangeItems logs wes out and in again, and whisperGroupAddAndRemove
 * empties his group before it starts.
 */
package dev.quanetix;

import com.eu.habbo.Emulator;
import com.eu.habbo.habbohotel.users.Habbo;
import com.google.gson.JsonObject;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.*;

/**
 * Jobs W1–W3: builder tool, wired effects, :convert and :whispergroup (sample users 900-903: wes owns
 * room 900, rita has rights there, nate has none, ola is in room 901).
 */
class BuilderWiredTest {

    @BeforeAll
    static void boot() throws Exception {
        // Qualified because this method is itself named boot; an unqualified call would recurse.
        TestHotel.boot();
        for (String[] u : new String[][]{{"wes", "900"}, {"rita", "900"}, {"nate", "900"}, {"ola", "901"}}) {
            TestHotel.console("login sso-" + u[0]);
            TestHotel.console("enter " + u[0] + " " + u[1]);
        }
    }

    /**
     * Returns the online Habbo with that name, or null if nobody by that name is online.
     */
    private static Habbo habbo(String name) {
        return Emulator.getGameEnvironment().getHabboManager().getHabbo(name);
    }

    /**
     * The mark is taken before the console line runs, and the wait allows up to 2 s for output
     * printed asynchronously; the failure message names both the line and the expected text.
     */
    private static void expect(String line, String printed) throws Exception {
        int mark = TestHotel.mark();
        TestHotel.console(line);
        assertTrue(TestHotel.awaitPrinted(mark, printed, 2000), line + " should print " + printed);
    }

    /**
     * Returns the next roomInfo payload, or null if none comes within 3 s, so assertNotNull on the
     * result checks that the message was accepted.
     */
    private static JsonObject info(TestHotel.Ws ws, String header, String data) throws Exception {
        ws.send(header, data);
        return ws.await("roomInfo", 3000);
    }

    @Test
    void builderToolTogglesAndBounds() throws Exception {
        TestHotel.Ws ws = TestHotel.connect("sso-wes");
        int mark = TestHotel.mark();
        assertNotNull(info(ws, "openBawTool", "{}"));
        // Opening the tool also sends wes an alert carrying the buildertool/show link.
        assertTrue(TestHotel.awaitPrinted(mark, "wes NuxAlertComposer link=\"buildertool/show\"", 1000));
        // The starting freeze value is unknown, so the test reads it after one toggle and checks
        // that a second toggle flips it back.
        boolean walk = info(ws, "freeze", "{}").get("freeze").getAsBoolean();
        assertEquals(!walk, info(ws, "freeze", "{}").get("freeze").getAsBoolean(), "freeze twice restores");
        // Each pair is a message header and the roomInfo field it toggles; the wall message
        // reports its value under hideWall.
        for (String[] t : new String[][]{{"hideWalls", "hideWall"}, {"hideWired", "hideWired"}, {"hidePyramid", "hidePyramid"}}) {
            boolean on = info(ws, t[0], "{}").get(t[1]).getAsBoolean();
            assertEquals(!on, info(ws, t[0], "{}").get(t[1]).getAsBoolean(), t[0]);
        }

        Habbo wes = habbo("wes");
        assertNotNull(info(ws, "setHeight", "{\"value\":1.5}"));
        // The height is kept in the stats cache as the Double 1.5.
        assertEquals(1.5, wes.getHabboStats().cache.get("bawtool.build_height"));
        // Each row holds a header, a value just outside 0 to 40 (41 above, -1 below) and the cache
        // key that must not take that value.
        String[][] bounds = {{"setHeight", "41", "bawtool.build_height"}, {"setRotation", "-1", "bawtool.build_rotation"}, {"setState", "41", "bawtool.build_state"}};
        for (String[] b : bounds) {
            mark = TestHotel.mark();
            ws.send(b[0], "{\"value\":" + b[1] + "}");
            assertTrue(TestHotel.awaitPrinted(mark, "zwischen 0 und 40", 2000), b[0] + " " + b[1]);
            // The cache can hold an Integer or a Double, so the check goes through Number, and an
            // unset key counts as 0.
            assertNotEquals(Double.parseDouble(b[1]), ((Number) wes.getHabboStats().cache.getOrDefault(b[2], 0)).doubleValue());
        }
        assertNotNull(info(ws, "setRotation", "{\"value\":0}"));
        assertNotNull(info(ws, "setState", "{\"value\":40}"));
        // This passes only if the cache holds the Integer 40, since an Integer is never equal to a
        // Double.
        assertEquals(40, wes.getHabboStats().cache.get("bawtool.build_state"));
        ws.close();
    }

    @Test
    void builderToolNeedsRightsOrOwnership() throws Exception {
        TestHotel.Ws rita = TestHotel.connect("sso-rita");
        // Rights in room 900 are enough for the tool, without owning the room.
        assertNotNull(info(rita, "setHeight", "{\"value\":2}"), "rights are enough");
        rita.close();

        TestHotel.Ws nate = TestHotel.connect("sso-nate");
        // Every header is refused with a bubble alert for nate, the user without rights.
        for (String header : new String[]{"openBawTool", "freeze", "hideWalls", "setState"}) {
            int mark = TestHotel.mark();
            nate.send(header, "{\"value\":1}");
            assertTrue(TestHotel.awaitPrinted(mark, "nate BubbleAlertComposer", 2000), header);
        }
        // A short 500 ms wait is enough to see that no roomInfo was ever sent to nate.
        assertNull(nate.await("roomInfo", 500), "no rights: no room info");
        // The refused freeze left nate able to walk, and the refused setState cached nothing.
        assertTrue(habbo("nate").getRoomUnit().canWalk());
        assertNull(habbo("nate").getHabboStats().cache.get("bawtool.build_state"));
        nate.close();
    }

    @Test
    void soundYoutubeAndDanceWired() throws Exception {
        TestHotel.Ws ws = TestHotel.connect("sso-rita");
        // Runs wired item 900 as wes; rita's socket in the same room receives the sound URL.
        TestHotel.console("wired wes 900");
        assertEquals("https://example.com/bell.mp3", ws.await("wiredSoundResponse", 3000).get("url").getAsString());
        TestHotel.console("wired wes 901");
        // Item 901's URL is rejected, so no sound message arrives within 500 ms.
        assertNull(ws.await("wiredSoundResponse", 500), "a URL that is not https .mp3 plays nothing");

        // Item 902 toggles: the first run plays, the second sends an empty URL that stops it, and
        // the third plays again.
        String[] expected = {"https://youtube.com/watch?v=abc", "", "https://youtube.com/watch?v=abc"};
        for (String url : expected) {
            TestHotel.console("wired wes 902");
            assertEquals(url, ws.await("youtubeSoundResponse", 3000).get("url").getAsString(), "a second run stops the sound");
        }
        ws.close();

        String[] dances = {"NONE", "HAB_HOP", "POGO_MOGO", "DUCK_FUNK", "THE_ROLLIE"};
        for (int i = 0; i < 5; i++) {
            // Items 903 to 907 map in order to the five dance names, so item 903+i must print
            // dances[i].
            expect("wired wes " + (903 + i), "danceType=" + dances[i]);
        }
        int mark = TestHotel.mark();
        // Item 908 holds a value that is not a number, so the effect returns false and no dance
        // composer is sent.
        expect("wired wes 908", "WiredEffectDance -> false");
        assertFalse(TestHotel.printedSince(mark).stream().anyMatch(l -> l.contains("RoomUserDanceComposer")), "a non-number does not dance");
    }

    @Test
    void fixRoomWaitsAndNeedsOwner() throws Exception {
        // The first run fixes the room and the next is told to wait; rita's very first run is also
        // told to wait, so the wait is not kept per user alone.
        expect("wired wes 909", "Room fixed:");
        expect("wired wes 909", "Please wait");
        expect("wired rita 909", "Please wait");
        // A time of 0 removes the wait, so rita reaches the owner check and is refused; finally
        // clears the property so later runs see the default wait.
        System.setProperty("habbo.cmd_fixroom.time", "0");
        try {
            expect("wired rita 909", "rita RoomUserWhisperComposer roomChatMessage=rita:\"You can't do that here.\"");
        } finally {
            System.clearProperty("habbo.cmd_fixroom.time");
        }
    }

    @Test
    void convertExchangeItems() throws Exception {
        // Logging out first makes the next login load the rows written below; REPLACE lets reruns
        // write the same ids.
        TestHotel.console("logout wes");
        // Inventory items 910 to 912; item 913 is expected to be in a room already and must
        // survive the conversion.
        TestHotel.sql("REPLACE INTO items (id, user_id, room_id, item_id) VALUES (910, 900, 0, 2), (911, 900, 0, 3), (912, 900, 0, 902)");
        TestHotel.sql("UPDATE users SET credits = 100 WHERE id = 900");
        // Diamonds (type 5) start at 10, so adding the 25 from the diamond item gives 35.
        TestHotel.sql("REPLACE INTO users_currency (user_id, type, amount) VALUES (900, 5, 10)");
        TestHotel.console("login sso-wes");
        TestHotel.console("enter wes 900");
        Habbo wes = habbo("wes");

        expect("say wes :convert euro", "Currency invalid");
        expect("say wes :convert taler", "Gesamt Taler: 50");
        // Credits start at 100, and the 50-credit item raises them to 150.
        assertEquals(150, wes.getHabboInfo().getCredits(), "CF_50 gives 50; CF_diamond_25 and CF_gold are not credits");
        expect("say wes :convert diamanten", "Gesamt Diamanten: 25");
        assertEquals(35, wes.getHabboInfo().getCurrencyAmount(5));
        // A second credit conversion finds nothing left and totals 0.
        expect("say wes :convert taler", "Gesamt Taler: 0");
        assertNotNull(wes.getInventory().getItemsComponent().getHabboItem(912), "a bad name is kept");
        // Deletion happens asynchronously, so the query is polled up to 50 times at 50 ms, about
        // 2.5 s.
        for (int i = 0; i < 50 && TestHotel.query("SELECT id FROM items WHERE id IN (910, 911)") != null; i++) Thread.sleep(50);
        assertNull(TestHotel.query("SELECT id FROM items WHERE id IN (910, 911)"), "converted items are deleted");
        assertNotNull(TestHotel.query("SELECT id FROM items WHERE id = 913"), "the one placed in a room stays");
    }

    @Test
    void whisperGroupAddAndRemove() throws Exception {
        Habbo wes = habbo("wes");
        // Clearing the group first keeps earlier runs from changing the counts below.
        wes.whisperGroupUser.clear();
        // Add rita, then a duplicate, then wes himself, then ola from room 901; only the first add
        // is kept, which leaves a size of 1.
        expect("say wes :whispergroup add rita", "besteht aus: rita");
        expect("say wes :whispergroup add rita", "bereits in Ihrer Gruppe");
        expect("say wes :whispergroup add wes", "nicht zu Ihrer Gruppe hinzufügen");
        expect("say wes :whispergroup add ola", "nicht im Raum");
        assertEquals(1, wes.whisperGroupUser.size());
        expect("say wes :whispergroup rm rita", "entfernt");
        assertTrue(wes.whisperGroupUser.isEmpty());
        expect("say wes :whispergroup rm ola", "nicht im Raum");
        // A missing name and a missing subcommand both print the usage line.
        expect("say wes :whispergroup add", "Benutzung: :whispergroup add|rm");
        expect("say wes :whispergroup", "Benutzung: :whispergroup add|rm");
    }
}
