/*
 * Drives the battle pass through a booted test hotel. Console lines log users in, make them chat,
 * enter rooms and send packets, and the assertions then read the in-memory HabboLevel, the
 * database rows and the captured outgoing composers. The setup wipes the three sample users'
 * battle pass, currency, claim, badge and item rows, resets their credits, and only then logs them
 * in, so each starts with just the login mission done. The tests share these logged-in users and
 * their stored state. printed only searches output captured after a mark taken before the action,
 * so earlier lines never satisfy an assertion.
 */
package dev.quanetix;

import com.eu.habbo.Emulator;
import com.google.gson.JsonObject;

import dev.quanetix.data.battlepass.habbo.HabboLevel;
import dev.quanetix.data.battlepass.types.MissionType;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.ServerSocket;
import java.net.Socket;
import java.time.DayOfWeek;
import java.time.Instant;
import java.time.LocalTime;
import java.time.ZoneId;
import java.time.ZonedDateTime;

import static dev.quanetix.TestHotel.*;
import static org.junit.jupiter.api.Assertions.*;

/** Jobs B1–B5 and W4 with the issue-3 sample users bp_ann (300), bp_ben (301) and bp_staff (302). */
class BattlePassTest {

    @BeforeAll
    static void start() throws Exception {
        boot();
        // Clearing these rows for all three ids gives fresh XP, mission progress, currencies and
        // claim times on every run; without it a rerun would start with missions already finished
        // and the claim still locked.
        for (String table : new String[]{"battle_pass_users", "battle_pass_users_missions", "users_currency", "users_claims"}) {
            sql("DELETE FROM " + table + " WHERE user_id IN (300, 301, 302)");
        }
        // Only the two badges the tests look for are removed.
        sql("DELETE FROM users_badges WHERE user_id IN (300, 301) AND badge_code IN ('BP_LVL2', 'BP_WIN')");
        // With no items left, the item reward of level 2 makes the count in the first test exactly
        // 1.
        sql("DELETE FROM items WHERE user_id IN (300, 301)");
        sql("UPDATE users SET credits = 1000 WHERE id IN (300, 301)");
        // Bot 300 is set back to room 0 before the first test runs its place command on it.
        sql("UPDATE bots SET room_id = 0 WHERE id = 300");
        // The logins come after the wipe, so the login mission finishes on a clean record; that is
        // where the 10 XP seen at the start of the tests comes from.
        console("login sso-bp300");
        console("login sso-bp301");
        console("login sso-bp302");
    }

    @AfterAll
    static void stop() {
        console("logout bp_ann");
        console("logout bp_ben");
        console("logout bp_staff");
    }

    /**
     * Reads the live mission object of an online user; this throws a NullPointerException if the
     * user is offline or has no mission with that id loaded.
     */
    private static int progress(int userId, int missionId) {
        return BattlePass.battlePassManager.getPlayerOnline(userId).getMissions().get(missionId).getProgress();
    }

    /**
     * Substring match on every line captured after mark, so a short text also matches longer lines
     * that contain it.
     */
    private static boolean printed(int mark, String text) {
        return printedSince(mark).stream().anyMatch(l -> l.contains(text));
    }

    @Test
    void actionsFinishMissionsGiveXpLevelsAndRewards() throws Exception {
        // The same HabboLevel object is read after every action below, so these assertions need
        // the manager to update it in place.
        HabboLevel ann = BattlePass.battlePassManager.getPlayerOnline(300);
        assertEquals(10, ann.getXp(), "login mission finished at login");
        console("enter bp_ann 300");
        console("say bp_ann one");
        console("say bp_ann two");
        // Mission 301 needs three chat lines: after two, progress is 2 and XP stays 10; the third
        // adds 20, giving 30.
        assertEquals(2, progress(300, 301));
        assertEquals(10, ann.getXp(), "no XP before the amount is reached");
        console("say bp_ann three");
        assertEquals(30, ann.getXp(), "XP once the progress reaches the amount");
        console("say bp_ann four");
        // The fourth line leaves progress at the amount, 3, and the stored row shows the same
        // value.
        assertEquals(3, progress(300, 301), "a finished mission no longer counts");
        assertEquals(30, ann.getXp());
        assertEquals("3", query("SELECT progress FROM battle_pass_users_missions WHERE user_id = 300 AND mission_id = 301"));

        int mark = mark();
        // Each of these eight actions finishes another mission; together they take XP from 30 to
        // 140 while the level stays 1.
        for (String line : new String[]{"shout bp_ann hey", "whisper bp_ann bp_ben psst", "enter bp_ann 1", "bot bp_ann place 300",
                "bot bp_ann chat 300", "bot bp_ann look 300", "bot bp_ann name 300", "packet bp_ann 3768 301 1"}) {
            console(line);
        }
        assertEquals(1, ann.getLevel());
        assertEquals(140, ann.getXp());
        // This packet's mission must give 20 XP: 140 + 20 = 160, one level takes 150, so the level
        // becomes 2 with 10 XP left over.
        console("packet bp_ann 3265 301");
        assertEquals(2, ann.getLevel(), "150 XP is one level");
        assertEquals(10, ann.getXp());
        assertEquals("2", query("SELECT level FROM battle_pass_users WHERE user_id = 300"));
        assertTrue(printed(mark, "-> bp_ann UserPointsComposer type=5 change=25"), "points reward of level 2");
        assertTrue(printed(mark, "-> bp_ann AddUserBadgeComposer badgeCode=\"BP_LVL2\""), "badge reward of level 2");
        assertEquals("1", query("SELECT COUNT(*) FROM items WHERE user_id = 300 AND item_id = 1"), "item reward of level 2");
        // Level 3's points reward would show as change=50, so its absence shows that only the
        // level reached is paid.
        assertFalse(printed(mark, "type=5 change=50"), "level 3 rewards are not given yet");
    }

    @Test
    void battlePassOpenSendsLevelAndMissions() throws Exception {
        // bp_ben has only the login mission done, so the reply shows level 1 with 10 XP.
        TestHotel.Ws ws = connect("sso-bp301");
        ws.send("battlePassOpen", "{}");
        JsonObject data = ws.await("battlepass", 3000);
        ws.close();
        assertNotNull(data);
        assertEquals(1, data.get("pLevel").getAsInt());
        assertEquals(10, data.get("pXp").getAsInt());
        assertEquals(1798761600, data.get("endSeason").getAsInt());
        // missions and rewards arrive as JSON text inside a JSON field, so the match is on a raw
        // substring and depends on the field order in that text.
        assertTrue(data.get("missions").getAsString().contains("\"type\":\"habbo_login\",\"title\":\"Log in\",\"description\":\"Log in to the hotel\",\"amount\":1,\"xp\":10,\"progress\":1"));
        assertTrue(data.get("rewards").getAsString().contains("\"data\":\"BP_LVL2\""));
        // pWeeklyReset is in epoch milliseconds; it is read in the JVM's default zone, which the
        // assertion treats as the server's zone.
        ZonedDateTime weekly = Instant.ofEpochMilli(data.get("pWeeklyReset").getAsLong()).atZone(ZoneId.systemDefault());
        assertEquals(DayOfWeek.MONDAY, weekly.getDayOfWeek());
        assertEquals(LocalTime.of(6, 0), weekly.toLocalTime(), "the weekly reset is Monday 06:00 in the server's zone");
    }

    @Test
    void dailyAndWeeklyResetsClearOnlyTheirCategory() throws Exception {
        HabboLevel staff = BattlePass.battlePassManager.getPlayerOnline(302);
        // One AMONGUS_WIN step gives weekly mission 311 a progress of 1, as checked below.
        staff.updateMissionTask(MissionType.AMONGUS_WIN);
        // The in-memory reset and the row deletion are separate calls; with 3, the rows of mission
        // 300 go while 311's row stays, as the queries check.
        staff.resetDailyMission();
        BattlePass.deleteMissionsUsers(3);
        assertEquals(0, progress(302, 300), "daily progress cleared");
        assertEquals(1, progress(302, 311), "weekly progress kept by the daily reset");
        // query returns null when no row matches.
        assertNull(query("SELECT progress FROM battle_pass_users_missions WHERE user_id = 302 AND mission_id = 300"));
        assertEquals("1", query("SELECT progress FROM battle_pass_users_missions WHERE user_id = 302 AND mission_id = 311"));
        staff.resetWeekMission();
        // With 5, the weekly row of mission 311 is deleted as well.
        BattlePass.deleteMissionsUsers(5);
        assertEquals(0, progress(302, 311));
        assertNull(query("SELECT progress FROM battle_pass_users_missions WHERE user_id = 302 AND mission_id = 311"));
        // After logout the manager drops the user; the next login reloads from the database and
        // the cleared login mission 300 finishes again, giving progress 1.
        console("logout bp_staff");
        assertNull(BattlePass.battlePassManager.getPlayerOnline(302), "a disconnected user is no longer tracked");
        console("login sso-bp302");
        assertEquals(1, progress(302, 300), "a reset mission counts again");
    }

    @Test
    void rewardCommandGivesLogsAndAnnounces() throws Exception {
        // Port 0 picks a free port; the listener acts as an HTTPS proxy, so the webhook call shows
        // up as a CONNECT line instead of going out, and the 5 s timeout makes accept fail instead
        // of hanging.
        try (ServerSocket proxy = new ServerSocket(0)) {
            proxy.setSoTimeout(5000);
            // These JDK proxy properties send HTTPS connections through the local listener.
            System.setProperty("https.proxyHost", "127.0.0.1");
            System.setProperty("https.proxyPort", String.valueOf(proxy.getLocalPort()));
            // Turns on reward logging and sets the webhook URL at runtime so the reward command
            // posts to it.
            Emulator.getConfig().update("rewards.logging_discord", "1");
            Emulator.getConfig().update("rewards.discord-webhook.url", "https://discord.com/api/webhooks/300/test");
            int mark = mark();
            console("say bp_staff :reward bp_ben bp_pack");
            try (Socket webhook = proxy.accept()) {
                // Only the first request line is read; the listener never answers and closes the
                // socket, so the webhook call cannot complete.
                String line = new BufferedReader(new InputStreamReader(webhook.getInputStream())).readLine();
                assertEquals("CONNECT discord.com:443 HTTP/1.1", line, "the webhook went to the local listener");
            }
            // The five grants of the bp_pack key: credits, 10 points of type 0, 5 of type 5, an
            // item and the BP_WIN badge.
            for (String given : new String[]{"UserCreditsComposer", "UserPointsComposer type=0 change=10",
                    "UserPointsComposer type=5 change=5", "AddHabboItemComposer", "AddUserBadgeComposer badgeCode=\"BP_WIN\""}) {
                assertTrue(printed(mark, "-> bp_ben " + given), given);
            }
            // bp_ann gets the winner bubble although she was not rewarded, which shows the
            // announcement goes to other users too.
            assertTrue(printed(mark, "-> bp_ann BubbleAlertComposer errorKey=\"rewardWinner\""), "winner bubble to everyone");
            assertTrue(printed(mark, "message=bp_ben won a reward!"));

            mark = mark();
            // A new mark, then an unknown key and an unknown user; neither may send bp_ben
            // anything.
            console("say bp_staff :reward bp_ben nosuchkey");
            console("say bp_staff :reward nobody bp_pack");
            assertFalse(printed(mark, "-> bp_ben"), "an unknown key gives nothing");
            // The unknown user is answered with a whisper to the staff user who ran the command.
            assertTrue(printed(mark, "-> bp_staff RoomUserWhisperComposer roomChatMessage=bp_staff:\"Username not found!\""));
        } finally {
            // The proxy properties stay on the closed local port, so a late retry never leaves the machine.
            Emulator.getConfig().update("rewards.logging_discord", "0");
            Emulator.getConfig().update("rewards.discord-webhook.url", "");
        }
    }

    @Test
    void claimOncePerTwentyFourHours() throws Exception {
        int mark = mark();
        // The first claim sends 5 points of type 0 and prints the message about 500 credits and 5
        // points.
        console("say bp_ben :claim");
        assertTrue(printed(mark, "-> bp_ben UserPointsComposer type=0 change=5"));
        assertTrue(printed(mark, "Sie haben gerade 500 Taler und 5 Bits erhalten"));
        mark = mark();
        // An immediate second claim is refused with the time left, and no credits are sent.
        console("say bp_ben :claim");
        assertTrue(printed(mark, "Du musst 24 Stunden warten, um dein Geschenk erneut zu erhalten. Verbliebene Zeit: "), "refused with the time left");
        assertFalse(printed(mark, "UserCreditsComposer"));

        // Puts the last claim 86390 s back, 10 s short of 86400 (24 hours); the time left rounds
        // down to 0 hours, 0 minutes, yet the claim is still refused.
        sql("UPDATE users_claims SET last_claim = ? WHERE user_id = 301", Emulator.getIntUnixTimestamp() - 86390);
        mark = mark();
        console("say bp_ben :claim");
        assertTrue(printed(mark, "Verbliebene Zeit: 0 Stunden, 0 Minuten"), "still refused 10 s before the window ends");
        // At 86400 s back, a full 24 hours, the claim goes through again.
        sql("UPDATE users_claims SET last_claim = ? WHERE user_id = 301", Emulator.getIntUnixTimestamp() - 86400);
        mark = mark();
        console("say bp_ben :claim");
        assertTrue(printed(mark, "Sie haben gerade"), "allowed again after 24 hours");
    }

    @Test
    void wearingBadgesAnswered() {
        int mark = mark();
        // The packet with user id 300 is answered to bp_ben with the badges user 300 wears.
        console("packet bp_ben 2091 300");
        assertTrue(printed(mark, "-> bp_ben UserBadgesComposer userId=300 badges=[BP_WORN1, BP_WORN2]"));
    }
}
