/*
 * Exercises banners, username customizing, emojis and game mode through websocket messages, chat
 * commands and direct calls on the managers. Each websocket test starts from freshUma, which
 * rewrites user 700's balances and ownership in the tables and logs the user in again so the
 * server reloads them. Assertions then compare the in-memory Habbo, the replies and the stored
 * rows. The send helper marks the print log before each message, so only that message's own output
 * is matched.
 */
package dev.quanetix;

import com.eu.habbo.Emulator;
import com.eu.habbo.habbohotel.customize.CustomizeManager;
import com.eu.habbo.habbohotel.customize.HabboCustomize;
import com.eu.habbo.habbohotel.users.Habbo;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import dev.quanetix.websocket.WebSocketManager;
import dev.quanetix.websocket.client.WebSocketClient;
import dev.quanetix.websocket.incoming.IncomingWebMessage;
import dev.quanetix.websocket.incoming.common.customize.ChangeBannerEvent;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.*;

/** Jobs U1–U3: banners, username customizing, emojis and game mode (sample users 700-702, room 700). */
class CustomizeTest {

    @BeforeAll
    static void boot() throws Exception {
        TestHotel.boot();
    }

    /** Logs uma in afresh with 200 credits, 20 pixels, 100 diamonds, 10 points and nothing owned. */
    private static Habbo freshUma() throws Exception {
        // A user already online is logged out first, so the login below reads the rows written
        // here instead of keeping the old in-memory state.
        Habbo online = Emulator.getGameEnvironment().getHabboManager().getHabbo(700);
        if (online != null) TestHotel.console("logout uma");
        TestHotel.sql("UPDATE users SET credits = 200, banner_id = 0, color_id = 0, icon_id = 0, background_id = 0, border_id = 0 WHERE id = 700");
        // Type 0 is what getPixels reports and type 5 holds the diamonds, as the later assertions
        // show. REPLACE overwrites any amounts left by earlier tests.
        TestHotel.sql("REPLACE INTO users_currency (user_id, type, amount) VALUES (700, 0, 20), (700, 5, 100), (700, 104, 10)");
        // Removes every owned banner and customize item, so each test's purchases start from
        // nothing.
        TestHotel.sql("DELETE FROM users_banners WHERE user_id = 700");
        TestHotel.sql("DELETE FROM users_customize WHERE user_id = 700");
        TestHotel.console("login sso-uma");
        // Places the user in room 700, where banner changes are shown to the room.
        TestHotel.console("enter uma 700");
        return Emulator.getGameEnvironment().getHabboManager().getHabbo(700);
    }

    /**
     * The failure message names the header, the payload and the expected text, so a failing step
     * identifies itself.
     */
    private static void send(TestHotel.Ws ws, String header, String data, String printed) throws Exception {
        int mark = TestHotel.mark();
        ws.send(header, data);
        assertTrue(TestHotel.awaitPrinted(mark, printed, 3000), header + " " + data + " should print " + printed);
    }

    @Test
    void bannerCatalogBuyWearAndRead() throws Exception {
        Habbo uma = freshUma();
        TestHotel.Ws ws = TestHotel.connect("sso-uma");

        // Page 700 holds four offers, one of them for a banner the manager does not know, so three
        // items are expected.
        ws.send("getBannersCatalog", "{\"pageId\":700}");
        JsonObject page = ws.await("catalogBannersResponse", 3000);
        assertEquals(3, page.getAsJsonArray("bannersItems").size(), "the offer of an unknown banner is not loaded");
        ws.send("getBannersCatalog", "{\"pageId\":5}");
        assertNull(ws.await("catalogBannersResponse", 500), "an unknown page gets no answer");

        // Banner 702 costs more of currency 104 than the 10 held.
        send(ws, "buyBannerCatalog", "{\"bannerItemId\":702}", "enough coins");
        assertEquals(10, uma.getHabboInfo().getCurrencyAmount(104), "a refused purchase charges nothing");
        ws.send("buyBannerCatalog", "{\"bannerItemId\":700}");
        // Buying banner 700 answers with the owned list, whose first entry is banner_fire, and
        // takes 100 of the 200 credits.
        assertEquals("banner_fire", ws.await("bannersResponse", 3000).getAsJsonArray("banners").get(0).getAsJsonObject().get("bannerCode").getAsString());
        assertEquals(100, uma.getHabboInfo().getCredits());
        send(ws, "buyBannerCatalog", "{\"bannerItemId\":700}", "already own");
        assertEquals(100, uma.getHabboInfo().getCredits(), "a banner owned is not charged again");
        ws.send("buyBannerCatalog", "{\"bannerItemId\":701}");
        assertNotNull(ws.await("bannersResponse", 3000));
        // 100 - 50 leaves 50, so the Ice banner takes 50 diamonds.
        assertEquals(50, uma.getHabboInfo().getCurrencyAmount(5), "diamonds pay for the Ice banner");

        // Wearing a banner is announced to room 700 as a fresh user list, and the choice is
        // stored.
        send(ws, "changeBanner", "{\"bannerId\":700}", "room:700 RoomUsersComposer habbo=uma");
        assertEquals("700", TestHotel.query("SELECT banner_id FROM users WHERE id = 700"), "the chosen banner is stored in users.banner_id");
        // Banner 702 was never bought, so the worn banner stays 700.
        send(ws, "changeBanner", "{\"bannerId\":702}", "You don't own this banner.");
        assertEquals(700, uma.getHabboInfo().getBannerId());
        ws.send("getBannerByUser", "{\"userId\":700}");
        assertEquals("banner_fire", ws.await("getBannerByUserIdResponse", 3000).get("banner").getAsString());
        // Id 0 takes the banner off and stores 0.
        send(ws, "changeBanner", "{\"bannerId\":0}", "room:700 RoomUsersComposer habbo=uma");
        assertEquals("0", TestHotel.query("SELECT banner_id FROM users WHERE id = 700"));
        ws.close();
    }

    @Test
    @SuppressWarnings({"rawtypes", "unchecked"})
    void bannerChangesOutsideARoom() throws Exception {
        freshUma();
        TestHotel.sql("INSERT INTO users_banners (user_id, banner_id) VALUES (700, 700)");
        // The banner row is written after login, so the user logs out and in again to load it; no
        // room is entered this time.
        TestHotel.console("logout uma");
        TestHotel.console("login sso-uma");
        TestHotel.Ws ws = TestHotel.connect("sso-uma");
        WebSocketClient client = WebSocketManager.getInstance().getClientManager().getWebSocketClientForHabbo(700);
        // The handler is called directly with the client bound to user 700, bypassing the socket.
        // The message is parsed into the handler's raw type field, which is why raw and unchecked
        // warnings are suppressed.
        IncomingWebMessage change = new ChangeBannerEvent();
        for (String id : new String[]{"700", "0"}) {
            // Wearing banner 700 and then 0 outside any room must not throw, and each value must
            // still be stored.
            assertDoesNotThrow(() -> change.handle(client, new Gson().fromJson("{\"bannerId\":" + id + "}", change.type)), id);
            assertEquals(id, TestHotel.query("SELECT banner_id FROM users WHERE id = 700"));
        }
        ws.close();
    }

    @Test
    void addFailingAfterPaymentIsRefunded() throws Exception {
        Habbo uma = freshUma();
        TestHotel.Ws ws = TestHotel.connect("sso-uma");
        // Stored after login, as a second quick request for the same offer would: each add fails.
        TestHotel.sql("INSERT INTO users_customize (user_id, type, customize_id) VALUES (700, 'COLOR', 700), (700, 'ICON', 700), (700, 'BACKGROUND', 700), (700, 'BORDER', 700)");
        TestHotel.sql("INSERT INTO users_banners (user_id, banner_id) VALUES (700, 700)");
        // The rows inserted above hold id 700 of every type, which these offers add. Each purchase
        // is paid, fails to add and prints the refund text.
        for (String[] b : new String[][]{{"700", "color"}, {"702", "icon"}, {"703", "background"}, {"704", "border"}}) {
            send(ws, "buyCustomizeCatalog", "{\"itemId\":" + b[0] + ",\"type\":\"" + b[1] + "\"}", "Betrag wurde dir");
        }
        send(ws, "buyBannerCatalog", "{\"bannerItemId\":700}", "coins were refunded");
        // Balances back at their starting 200 credits, 20 pixels and 10 of type 104 show that
        // every charge was returned.
        assertEquals(200, uma.getHabboInfo().getCredits());
        assertEquals(20, uma.getHabboInfo().getPixels());
        assertEquals(10, uma.getHabboInfo().getCurrencyAmount(104));
        ws.close();
    }

    @Test
    void giveAndRemoveBannerCommands() throws Exception {
        Habbo uma = freshUma();
        // A second user runs the commands against user 700.
        TestHotel.console("login sso-gus");
        // Each command is paired with the text it must print: 799 is an unknown banner, abc and x
        // are not numbers, and 702 is not owned.
        String[][] steps = {
                {":givebanner uma 799", "Banner not found!"}, {":givebanner uma abc", "Banner ID invalid!"},
                {":givebanner uma 701", "Banner given successfully!"}, {":givebanner uma 701", "already has this banner"},
                {":removebanner uma 702", "does not have this banner"}, {":removebanner uma x", "Banner ID invalid!"},
                {":removebanner uma 701", "Banner successfully removed!"}};
        for (String[] step : steps) {
            int mark = TestHotel.mark();
            TestHotel.console("say gus " + step[0]);
            assertTrue(TestHotel.awaitPrinted(mark, step[1], 1000), step[0]);
            // Only after the successful give is the banner checked, both in memory and in the
            // table.
            if (step[1].equals("Banner given successfully!")) {
                assertTrue(uma.getHabboCustomize().hasBanner(701));
                assertEquals("1", TestHotel.query("SELECT COUNT(*) FROM users_banners WHERE user_id = 700 AND banner_id = 701"));
            }
        }
        // After the remove, nothing is left in memory or in the table.
        assertFalse(uma.getHabboCustomize().hasBanner(701));
        assertEquals("0", TestHotel.query("SELECT COUNT(*) FROM users_banners WHERE user_id = 700"));
    }

    @Test
    void customizeCatalogBuyAndChange() throws Exception {
        Habbo uma = freshUma();
        TestHotel.Ws ws = TestHotel.connect("sso-uma");
        // Each row holds the type sent, the list field read and the expected size. ICON in upper
        // case is accepted like the lower-case types.
        String[][] pages = {{"color", "customizeItemColorList", "2"}, {"ICON", "customizeItemIconList", "1"},
                {"background", "customizeItemBackgroundList", "1"}, {"border", "customizeItemBorderList", "1"}};
        for (String[] p : pages) {
            ws.send("getCustomizeCatalog", "{\"pageId\":700,\"type\":\"" + p[0] + "\"}");
            assertEquals(Integer.parseInt(p[2]), ws.await("catalogCustomizeResponse", 3000).getAsJsonArray(p[1]).size(), p[0]);
        }

        // 20 - 15 = 5 pixels, below the icon's price of 10. The 15 is put back once the refusal is
        // seen.
        uma.getHabboInfo().addCurrencyAmount(0, -15);
        send(ws, "buyCustomizeCatalog", "{\"itemId\":702,\"type\":\"icon\"}", "nicht genug Taler");
        assertEquals(5, uma.getHabboInfo().getPixels(), "too few pixels: refused, nothing charged");
        uma.getHabboInfo().addCurrencyAmount(0, 15);

        // Each currency once: credits, diamonds (multi-colour), pixels, points, credits.
        String[][] buys = {{"700", "color"}, {"701", "color"}, {"702", "icon"}, {"703", "background"}, {"704", "border"}};
        JsonObject state = null;
        for (String[] b : buys) {
            ws.send("buyCustomizeCatalog", "{\"itemId\":" + b[0] + ",\"type\":\"" + b[1] + "\"}");
            // Every purchase answers with the full customize state; only the last one is kept for
            // the list checks.
            state = ws.await("responseCustomizeUsername", 3000);
            assertNotNull(state, "buy " + b[0]);
        }
        assertEquals(2, state.getAsJsonArray("colorsList").size());
        assertEquals(1, state.getAsJsonArray("bordersList").size());
        assertEquals(120, uma.getHabboInfo().getCredits());
        assertEquals(80, uma.getHabboInfo().getCurrencyAmount(5));
        assertEquals(10, uma.getHabboInfo().getPixels());
        assertEquals(5, uma.getHabboInfo().getCurrencyAmount(104));
        send(ws, "buyCustomizeCatalog", "{\"itemId\":700,\"type\":\"color\"}", "bereits erworben");
        assertEquals(120, uma.getHabboInfo().getCredits(), "an owned colour is not charged again");

        // The reply field is actual plus the capitalised type, so color gives actualColor. Colour
        // 701 is chosen and id 700 for the other types, and each is set back to 0 afterwards.
        for (String type : new String[]{"color", "icon", "background", "border"}) {
            String id = type.equals("color") ? "701" : "700";
            String key = "actual" + Character.toUpperCase(type.charAt(0)) + type.substring(1);
            ws.send("changeCustomizeUsername", "{\"id\":" + id + ",\"type\":\"" + type + "\"}");
            assertEquals(Integer.parseInt(id), ws.await("responseCustomizeUsername", 3000).get(key).getAsInt(), type);
            ws.send("changeCustomizeUsername", "{\"id\":0,\"type\":\"" + type + "\"}");
            assertEquals(0, ws.await("responseCustomizeUsername", 3000).get(key).getAsInt(), type + " back to 0");
        }
        // Colour 799 is unknown, so there is no reply and the stored colour stays 0.
        ws.send("changeCustomizeUsername", "{\"id\":799,\"type\":\"color\"}");
        assertNull(ws.await("responseCustomizeUsername", 500), "an unknown colour changes nothing");
        assertEquals("0", TestHotel.query("SELECT color_id FROM users WHERE id = 700"));
        ws.close();
    }

    @Test
    void ownershipLoadSkipsUnknownIds() {
        // Loads user 701's owned rows straight from the tables, without a login.
        HabboCustomize vic = new HabboCustomize(701);
        assertTrue(vic.hasBanner(701));
        assertTrue(vic.hasColorName(700));
        assertEquals(1, vic.getColorNameMap().size(), "an owned colour id the manager does not know is skipped");
    }

    @Test
    void mixedColoursCycleThroughTheColours() {
        CustomizeManager manager = Emulator.getGameEnvironment().getCustomizeManager();
        // Colour 701 holds three colours, which mixedColours applies per character in turn. Five
        // letters therefore give five font tags: a red, b green, c blue, then d and e start the
        // cycle again.
        String mixed = CustomizeManager.mixedColours("abcde", manager.getColorName(701));
        // Splitting on the tag start gives one more piece than there are tags.
        assertEquals(5, mixed.split("<font").length - 1);
        String[] order = {"#ff0000\">a", "#00ff00\">b", "#0000ff\">c", "#ff0000\">d", "#00ff00\">e"};
        int at = 0;
        // Each search starts at the previous match, so the parts must appear in this order.
        for (String part : order) {
            at = mixed.indexOf(part, at);
            assertTrue(at >= 0, part);
        }
        // Colour 700 wraps the whole text in a single tag, and a null colour gives null.
        assertEquals(1, CustomizeManager.mixedColours("abc", manager.getColorName(700)).split("<font").length - 1);
        assertNull(CustomizeManager.mixedColours("abc", null));
    }

    @Test
    void emojisLoadedAndTogglesFlipTwice() throws Exception {
        assertTrue(Emulator.getGameEnvironment().getEmojiManager().getEmojis().stream().anyMatch(e -> e.getKey().equals(":)")));
        Habbo uma = freshUma();
        // Remembers the start value because each command flips it; two flips must restore it.
        boolean emojis = uma.getHabboStats().allowEmojis;
        // The first expected reply assumes emojis start enabled, and the third assumes game mode
        // starts disabled.
        String[][] steps = {{":emojis", "Emojis disabled."}, {":emojis", "Emojis enabled."},
                {":gamemode", "Game mode enabled."}, {":gamemode", "Game mode disabled."}};
        for (String[] step : steps) {
            int mark = TestHotel.mark();
            TestHotel.console("say uma " + step[0]);
            assertTrue(TestHotel.awaitPrinted(mark, step[1], 1000), step[1]);
        }
        assertEquals(emojis, uma.getHabboStats().allowEmojis);
        assertFalse(uma.getHabboStats().gameMode);
    }
}
