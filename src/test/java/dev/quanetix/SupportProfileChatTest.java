/*
 * Runs the ticket, profile, mention, global chat, duty and event handlers over websockets that
 * every test shares. In the BeforeAll step four sample users log in, enter room 801 and each gets
 * a socket, which the AfterAll step closes. A socket is used only after a first getTickets reply,
 * and each test first drains replies left by the test before. Avatar files go to a temporary
 * folder named by the avatar_path property, and room 800 starts locked with no events so the event
 * test can watch it open.
 */
package dev.quanetix;

import com.eu.habbo.Emulator;
import com.eu.habbo.habbohotel.users.Habbo;
import com.google.gson.JsonObject;

import dev.quanetix.data.duty.Duty;
import dev.quanetix.websocket.WebSocketManager;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import javax.imageio.ImageIO;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;

import static dev.quanetix.TestHotel.*;
import static org.junit.jupiter.api.Assertions.*;

/** Jobs S1–S7 with sample users nora8 (user), stan8 (staff), ella8 (rank 7), finn8 (user). */
class SupportProfileChatTest {
    @TempDir
    static Path avatars;
    static Ws nora, stan, ella, finn;
    static final List<Ws> others = new ArrayList<>();

    @BeforeAll
    static void boot() throws Exception {
        TestHotel.boot();
        // The trailing slash matters because the profile test expects background_800.png directly
        // inside this folder.
        System.setProperty("avatar_path", avatars + "/");
        // The event test expects room 800 to open when an event starts. The room is therefore
        // locked and cleared of events, and the manager reloads to drop any events it still holds.
        sql("UPDATE rooms SET state = 'locked' WHERE id = 800");
        sql("DELETE FROM events WHERE room_id = 800");
        BattlePass.eventsToolManager.load();
        for (String u : new String[]{"nora8", "stan8", "ella8", "finn8"}) {
            console("login sso-" + u);
            console("enter " + u + " 801");
        }
        nora = ws("sso-nora8");
        stan = ws("sso-stan8");
        ella = ws("sso-ella8");
        finn = ws("sso-finn8");
        // AnswerTicketEvent tells every online staff member through a socket it does not check for
        // null, so other online staff get one too.
        for (Habbo h : Emulator.getGameEnvironment().getHabboManager().getOnlineHabbos().values()) {
            int id = h.getHabboInfo().getId();
            // Rank 3 and above counts as staff here. Only staff without a socket get a new one,
            // opened with their stored SSO ticket.
            if (h.getHabboInfo().getRank().getId() >= 3 && WebSocketManager.getInstance().getClientManager().getWebSocketClientForHabbo(id) == null) {
                others.add(ws(query("SELECT auth_ticket FROM users WHERE id = ?", id)));
            }
        }
    }

    @AfterAll
    static void close() {
        System.clearProperty("avatar_path");
        for (Ws w : List.of(nora, stan, ella, finn)) w.close();
        others.forEach(Ws::close);
    }

    /** Drops what earlier tests left in the sockets' queues. */
    @BeforeEach
    void drain() throws Exception {
        for (Ws w : List.of(nora, stan, ella, finn)) w.await("-", 1);
    }

    /** Bound once the first answer comes back. */
    static Ws ws(String ticket) throws Exception {
        Ws w = connect(ticket);
        w.send("getTickets", "{}");
        // Fails the setup if no tickets reply arrives within 3 seconds.
        assertNotNull(w.await("tickets", 3000));
        return w;
    }

    @Test
    void userCreatesReadsAndAnswersOwnTicketsOnly() throws Exception {
        // User 800 reports another user under category 2, and the reply carries the new ticket's
        // id.
        nora.send("createTicket", "{\"category\":2,\"userToReport\":\"finn8\",\"content\":\"spam\"}");
        int id = nora.await("ticketCreated", 3000).get("ticketId").getAsInt();
        assertEquals("finn8", query("SELECT user_to_report FROM tickets WHERE id = ? AND user_id = 800", id));
        nora.send("getTickets", "{}");
        String mine = nora.await("tickets", 3000).toString();
        // The user's own list holds the new ticket but not ticket 800, the other user's Lamp
        // flickers report.
        assertTrue(mine.contains("\"id\":" + id) && !mine.contains("Lamp flickers"), mine);
        nora.send("getTicket", "{\"id\":800}");
        assertTrue(nora.await("ticket", 3000).has("error"), "finn8's ticket is not found");

        // Answering one's own ticket returns it with the answer as its first message, and online
        // staff get the ticket id.
        nora.send("answerTicket", "{\"id\":" + id + ",\"response\":\"more\"}");
        assertEquals("more", nora.await("ticket", 3000).getAsJsonArray("messages").get(0).getAsJsonObject().get("message").getAsString());
        assertEquals(id, stan.await("openStaffTicket", 3000).get("id").getAsInt(), "staff is told");
        // Ticket 800 belongs to someone else, so there is no reply and no stored message.
        nora.send("answerTicket", "{\"id\":800,\"response\":\"not mine\"}");
        assertNull(nora.await("ticket", 500));
        assertNull(query("SELECT id FROM ticket_messages WHERE message = 'not mine'"));
    }

    @Test
    void staffListsReadsAndAnswersAnyTicketUsersGetNothing() throws Exception {
        // Staff see every user's tickets, including ticket 800.
        stan.send("getStaffTickets", "{}");
        assertTrue(stan.await("staffTickets", 3000).toString().contains("Lamp flickers"));
        stan.send("getStaffTicket", "{\"id\":800}");
        assertEquals("The lamp in my room flickers.", stan.await("staffTicket", 3000).get("content").getAsString());
        // A staff answer returns the ticket to the staff member and tells its online owner through
        // openTicket.
        stan.send("answerStaffTicket", "{\"id\":800,\"response\":\"fixed8\"}");
        assertNotNull(stan.await("staffTicket", 3000));
        assertEquals(800, finn.await("openTicket", 3000).get("id").getAsInt(), "owner is told");

        // A rank 1 user gets no staff list and cannot answer a staff ticket.
        nora.send("getStaffTickets", "{}");
        nora.send("answerStaffTicket", "{\"id\":800,\"response\":\"by nora\"}");
        assertNull(nora.await("staffTickets", 500));
        assertNull(query("SELECT id FROM ticket_messages WHERE message = 'by nora'"));
    }

    @Test
    void profileWithCommentsAvatarAndBackground() throws Exception {
        // profileExtra answers with the comments first and then the profile; the comments reply is
        // read only to get past it.
        nora.send("profileExtra", "{\"userId\":800}");
        nora.await("profileComments", 3000);
        JsonObject p = nora.await("profileExtra", 3000);
        // The stored data for user 800 gives two friends, the newest post first, one photo and
        // banner 2.
        assertEquals(2, p.getAsJsonArray("friends").size());
        assertEquals("Second post.", p.getAsJsonArray("tweets").get(0).getAsJsonObject().get("comment").getAsString());
        assertEquals(1, p.getAsJsonArray("photos").size());
        assertEquals(2, p.get("bannerId").getAsInt());

        stan.send("createComment", "{\"userId\":800,\"commentText\":\"hi nora\"}");
        // The newest comment comes first, so index 0 is the one just written.
        int comment = stan.await("profileComments", 3000).getAsJsonArray("comments").get(0).getAsJsonObject().get("id").getAsInt();
        // Comment 800 is on another profile and its deletion is refused. The profile owner can
        // still delete a staff member's comment on their own profile, as the next step shows.
        nora.send("deleteComment", "{\"commentId\":800}");
        assertNull(nora.await("profileComments", 500), "a comment on finn8's profile is refused");
        assertNotNull(query("SELECT id FROM profile_comments WHERE id = 800"));
        nora.send("deleteComment", "{\"commentId\":" + comment + "}");
        assertEquals(0, nora.await("profileComments", 3000).getAsJsonArray("comments").size());

        ByteArrayOutputStream png = new ByteArrayOutputStream();
        // A 2 by 2 PNG sent as a base64 data URL is used for both the avatar and the background.
        ImageIO.write(new BufferedImage(2, 2, BufferedImage.TYPE_INT_RGB), "png", png);
        String image = "{\"imageBase64\":\"data:image/png;base64," + Base64.getEncoder().encodeToString(png.toByteArray()) + "\"}";
        nora.send("saveAvatar", image);
        assertTrue(nora.await("profileExtra", 3000).get("avatar").getAsBoolean());
        nora.send("saveBackground", image);
        assertTrue(nora.await("profileExtra", 3000).get("background").getAsBoolean());
        // The background is written to the temporary avatar folder under the user's id.
        assertTrue(Files.exists(avatars.resolve("background_800.png")));
        nora.send("deleteAvatar", "{}");
        assertFalse(nora.await("profileExtra", 3000).get("avatar").getAsBoolean());
        nora.send("deleteBackground", "{}");
        assertFalse(nora.await("profileExtra", 3000).get("background").getAsBoolean());
    }

    @Test
    void mentionReachesOnlineUser() throws Exception {
        // The mention carries the sender's name and the room the sender stands in, 801.
        nora.send("replyMention", "{\"userId\":803,\"message\":\"@finn8 yes\"}");
        JsonObject m = finn.await("mentionsData", 3000).getAsJsonObject("mention");
        assertEquals("nora8", m.get("username").getAsString());
        assertEquals(801, m.get("roomId").getAsInt());
    }

    @Test
    void globalChatTypesCooldownAndFilters() throws Exception {
        int mark = mark();
        // A type 0 message reaches every user, the sender included.
        nora.send("sendChatMessage", "{\"type\":0,\"message\":\"hello8\"}");
        for (Ws w : List.of(finn, nora, ella)) assertEquals("hello8", w.await("chatMessage", 3000).get("message").getAsString());
        nora.send("sendChatMessage", "{\"type\":0,\"message\":\"again8\"}");
        // A second message right away hits the cooldown, which the sender sees as a bubble alert.
        assertTrue(awaitPrinted(mark, "nora8 BubbleAlertComposer errorKey=\"receivedbadge\" keys={display=BUBBLE, message=Du kannst erst in 10", 3000));

        // Rank 3 may not post type 4. A type 2 message reaches the rank 7 user but skips the rank
        // 1 user.
        stan.send("sendChatMessage", "{\"type\":4,\"message\":\"low rank\"}");
        assertNull(ella.await("chatMessage", 500), "rank 3 cannot post to type 4");
        stan.send("sendChatMessage", "{\"type\":2,\"message\":\"staff8\"}");
        assertEquals("staff8", ella.await("chatMessage", 3000).get("message").getAsString());
        assertNull(finn.await("chatMessage", 500), "type 2 skips rank 1");

        // Text starting with a colon and text with a filtered word are both refused with bubbles
        // and reach no other user.
        finn.send("sendChatMessage", "{\"type\":0,\"message\":\":cmd\"}");
        assertTrue(awaitPrinted(mark, "finn8 BubbleAlertComposer errorKey=\"receivedbadge\" keys={display=BUBBLE, message=Du kannst keine Befehle", 3000));
        finn.send("sendChatMessage", "{\"type\":0,\"message\":\"so badword8\"}");
        assertTrue(awaitPrinted(mark, "message=Deine Nachricht beinhaltet ein verbotenes Wort", 3000));
        assertNull(nora.await("chatMessage", 300));

        // The rank 7 user's command sends clearChat to the other sockets.
        console("say ella8 :clearglobalchat");
        assertNotNull(finn.await("clearChat", 3000));
    }

    @Test
    void dutyTogglesAndGameAlertReachesSockets() throws Exception {
        int mark = mark();
        // Going on duty applies effect 102 and announces the moderator; the same command again
        // ends duty.
        console("say stan8 :duty");
        assertTrue(Duty.isStaffDuty(801));
        assertTrue(awaitPrinted(mark, "effectId=102", 1000) && awaitPrinted(mark, "message=Moderator stan8 ist nun im Dienst.}", 1000));
        console("say stan8 :duty");
        assertFalse(Duty.isStaffDuty(801));
        assertTrue(awaitPrinted(mark, "stan8 hat seinen Dienst beendet", 1000));

        console("say ella8 :gamealert hello there");
        JsonObject a = nora.await("gameAlert", 3000);
        // The alert text keeps a trailing space after its last word and carries the sender's room,
        // 801.
        assertEquals("hello there ", a.get("text").getAsString());
        assertEquals(801, a.get("room_id").getAsInt());
    }

    @Test
    void eventsCreateEndRemoveAndStartAtTheirTime() throws Exception {
        int now = Emulator.getIntUnixTimestamp();
        // A user without the events permission gets no list back.
        nora.send("eventCreate", "{\"roomId\":800,\"title\":\"nope\",\"date\":" + now + "}");
        assertNull(nora.await("listEventsResponse", 500), "no events permission");

        // This event is an hour ahead. Its list reply comes before createSuccess, with the new
        // event first.
        ella.send("eventCreate", "{\"roomId\":800,\"title\":\"Later\",\"shortTitle\":\"L\",\"imageUrl\":\"\",\"date\":" + (now + 3600) + "}");
        int id = ella.await("listEventsResponse", 3000).getAsJsonArray("events").get(0).getAsJsonObject().get("id").getAsInt();
        assertNotNull(ella.await("createSuccess", 3000));
        // Runs the start check directly; an event that is not yet due keeps start at 0.
        BattlePass.eventsToolManager.checkEventStart();
        assertEquals("0", query("SELECT start FROM events WHERE id = ?", id), "not before its time");
        // Ending the event empties the list, removing it does the same, and a second remove gets
        // no answer.
        ella.send("eventEnd", "{\"id\":" + id + "}");
        assertEquals(0, ella.await("listEventsResponse", 3000).getAsJsonArray("events").size());
        ella.send("eventRemove", "{\"id\":" + id + "}");
        assertEquals(0, ella.await("listEventsResponse", 3000).getAsJsonArray("events").size());
        ella.send("eventRemove", "{\"id\":" + id + "}");
        assertNull(ella.await("listEventsResponse", 500), "already removed");

        // Dated 5 seconds ago, this event is due at the next check. That check alerts users with
        // its title and room, marks the event started and opens the locked room 800.
        ella.send("eventCreate", "{\"roomId\":800,\"title\":\"Now\",\"shortTitle\":\"N\",\"imageUrl\":\"\",\"date\":" + (now - 5) + "}");
        assertNotNull(ella.await("createSuccess", 3000));
        BattlePass.eventsToolManager.checkEventStart();
        JsonObject alert = finn.await("gameAlert", 3000);
        assertEquals("Now", alert.get("text").getAsString());
        assertEquals(800, alert.get("room_id").getAsInt());
        assertTrue(finn.await("listEventsResponse", 3000).toString().contains("\"start\":true"));
        assertEquals("open", query("SELECT state FROM rooms WHERE id = 800"));
        // Clears the events and reloads the manager, so a later run starts without them.
        sql("DELETE FROM events WHERE room_id = 800");
        BattlePass.eventsToolManager.load();
    }
}
