package dev.quanetix;

import com.eu.habbo.Emulator;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import dev.quanetix.websocket.WebSocketManager;
import dev.quanetix.websocket.client.WebSocketClientManager;

import java.io.ByteArrayOutputStream;
import java.io.OutputStream;
import java.io.PrintStream;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

/**
 * Boots the stand-in hotel with the plug-in once per test JVM, records what the stand-in prints,
 * and gives tests a websocket client.
 */
public final class TestHotel {
    /**
     * Lines are added by whichever thread prints and read by test threads. A copy-on-write list
     * lets printedSince copy it without locking.
     */
    private static final List<String> lines = new CopyOnWriteArrayList<>();
    private static boolean booted;

    private TestHotel() {
    }

    /**
     * Runs once per JVM and is synchronized so two test classes never boot twice. The output tap
     * goes in before Emulator.boot so the boot's own lines, such as "== hotel ready", are recorded
     * too.
     */
    public static synchronized void boot() throws Exception {
        if (booted) {
            return;
        }
        PrintStream out = System.out;
        System.setOut(new PrintStream(new OutputStream() {
            private final ByteArrayOutputStream line = new ByteArrayOutputStream();

            @Override
            public synchronized void write(int b) {
                // Every byte still reaches the real console. A line is recorded only when its '\n'
                // arrives, so mark and printedSince never see a half-printed line.
                out.write(b);
                if (b == '\n') {
                    // A whole line's bytes are decoded together, so a UTF-8 character written over
                    // several calls stays intact. A '\r' before the newline stays in the line.
                    lines.add(line.toString(StandardCharsets.UTF_8));
                    line.reset();
                } else {
                    line.write(b);
                }
            }
        }, true));
        Emulator.boot();
        // This is set before the deletes, so if one fails, a later boot() returns at once without
        // booting again or clearing the tables.
        booted = true;
        // Every test user earns battle pass XP, and a level gives currency: each run starts from none,
        // so balances other tests check never move by a level reached over several runs.
        sql("DELETE FROM battle_pass_users");
        sql("DELETE FROM battle_pass_users_missions");
    }

    /** Runs one console line, as typed at the start's console. */
    public static void console(String line) {
        Emulator.command(line);
    }

    /** Lines printed since the mark, e.g. "-> alice BubbleAlertComposer ...". */
    public static List<String> printedSince(int mark) {
        List<String> all = new ArrayList<>(lines); // a copy: a view of the list fails once a line is added
        // The mark must be at most the current size, as mark() gives, and lines are never removed,
        // so an old mark stays valid. For example, mark 10 followed by three new lines gives the
        // lines at 10, 11 and 12.
        return all.subList(mark, all.size());
    }

    public static int mark() {
        return lines.size();
    }

    /** Waits until a line containing the text is printed after the mark. */
    public static boolean awaitPrinted(int mark, String text, long millis) throws InterruptedException {
        return until(() -> printedSince(mark).stream().anyMatch(l -> l.contains(text)), millis);
    }

    /** Waits until the condition holds; false when it does not within the time. */
    public static boolean until(BooleanSupplier condition, long millis) throws InterruptedException {
        // The condition is checked before the deadline, so one that already holds passes even with
        // millis 0. Otherwise it is polled every 20 ms and may overrun the time by one sleep.
        long end = System.currentTimeMillis() + millis;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                return false;
            }
            Thread.sleep(20);
        }
        return true;
    }

    public static void sql(String statement, Object... params) throws Exception {
        try (Connection connection = Emulator.getDatabase().getDataSource().getConnection();
             PreparedStatement prepared = connection.prepareStatement(statement)) {
            // Parameters bind to the ? marks in order, numbered from 1 as JDBC requires.
            for (int i = 0; i < params.length; i++) {
                prepared.setObject(i + 1, params[i]);
            }
            prepared.execute();
        }
    }

    /** The first column of the first row, or null. */
    public static String query(String statement, Object... params) throws Exception {
        try (Connection connection = Emulator.getDatabase().getDataSource().getConnection();
             PreparedStatement prepared = connection.prepareStatement(statement)) {
            for (int i = 0; i < params.length; i++) {
                prepared.setObject(i + 1, params[i]);
            }
            try (ResultSet set = prepared.executeQuery()) {
                // This is also null when the first column holds SQL NULL.
                return set.next() ? set.getString(1) : null;
            }
        }
    }

    /** A websocket connected to the plug-in, bound with the ticket when one is given (waits until bound to a known user). */
    public static Ws connect(String ticket) throws Exception {
        Ws ws = new Ws(new URI("ws://127.0.0.1:" + Emulator.getConfig().getInt("ws.port", 2096)));
        if (!ws.connectBlocking(5, TimeUnit.SECONDS)) {
            throw new IllegalStateException("websocket did not connect");
        }
        if (ticket != null) {
            // The user's current client is read before sso is sent, so binding shows up as a
            // different client object even when a socket from an earlier connect is still bound.
            // An unknown ticket gives no id, skips the wait and returns an unbound socket.
            String id = query("SELECT id FROM users WHERE auth_ticket = ?", ticket);
            WebSocketClientManager clients = WebSocketManager.getInstance().getClientManager();
            Object old = id == null ? null : clients.getWebSocketClientForHabbo(Integer.parseInt(id));
            JsonObject data = new JsonObject();
            data.addProperty("ticket", ticket);
            ws.send("sso", data);
            if (id != null && !until(() -> clients.getWebSocketClientForHabbo(Integer.parseInt(id)) != old, 5000)) {
                throw new IllegalStateException("websocket was not bound");
            }
        }
        return ws;
    }

    public static class Ws extends org.java_websocket.client.WebSocketClient {
        private final LinkedBlockingQueue<JsonObject> received = new LinkedBlockingQueue<>();

        Ws(URI uri) {
            super(uri);
        }

        public void send(String header, JsonObject data) {
            // For example, send("sso", {"ticket":"t"}) sends
            // {"header":"sso","data":{"ticket":"t"}}.
            JsonObject message = new JsonObject();
            message.addProperty("header", header);
            message.add("data", data);
            send(message.toString());
        }

        /** Sends a message whose data is given as JSON text. */
        public void send(String header, String data) {
            // The text must be a JSON object; an array or malformed text throws.
            send(header, JsonParser.parseString(data).getAsJsonObject());
        }

        /** The data of the next message with the header, or null when none comes in time. */
        public JsonObject await(String header, long millis) throws InterruptedException {
            long end = System.currentTimeMillis() + millis;
            JsonObject message;
            // Messages with other headers are taken off the queue and lost. Polling for at least 1
            // ms avoids a zero or negative timeout, and past the deadline, messages already queued
            // are still read until the queue is empty.
            while ((message = received.poll(Math.max(1, end - System.currentTimeMillis()), TimeUnit.MILLISECONDS)) != null) {
                if (message.get("header").getAsString().equals(header)) {
                    return message.getAsJsonObject("data");
                }
            }
            return null;
        }

        @Override
        public void onOpen(org.java_websocket.handshake.ServerHandshake handshake) {
        }

        @Override
        public void onMessage(String message) {
            // Each incoming message must be a JSON object with a string "header", which await
            // reads.
            received.add(JsonParser.parseString(message).getAsJsonObject());
        }

        @Override
        public void onClose(int code, String reason, boolean remote) {
        }

        @Override
        public void onError(Exception ex) {
        }
    }
}
