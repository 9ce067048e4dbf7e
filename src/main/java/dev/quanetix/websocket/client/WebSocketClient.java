package dev.quanetix.websocket.client;

import com.eu.habbo.Emulator;
import com.eu.habbo.habbohotel.users.Habbo;

import dev.quanetix.websocket.outgoing.OutgoingWebMessage;

import org.java_websocket.WebSocket;

import java.util.concurrent.CompletableFuture;
import java.util.concurrent.Executor;

/**
 * One websocket connection; it is bound to a user id once the client sends a valid sso ticket.
 */
public class WebSocketClient {
    private final WebSocket connection;
    private volatile int userId;
    private CompletableFuture<Void> handled = CompletableFuture.completedFuture(null);

    public WebSocketClient(WebSocket connection) {
        this.connection = connection;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    /**
     * The online Habbo this socket is bound to, or null while unbound or while the user is offline.
     */
    public Habbo getHabbo() {
        // userId stays 0 until bind is called, so 0 and below mean unbound and skip the lookup.
        return userId > 0 ? Emulator.getGameEnvironment().getHabboManager().getHabbo(userId) : null;
    }

    /**
     * Runs the task on the executor once this socket's earlier messages are handled, so one socket's
     * messages run one at a time, in the order they came.
     */
    public synchronized void handleInOrder(Runnable task, Executor executor) {
        // exceptionally turns a failed task into a normal finish, so one handler's exception does
        // not stop every later message on this socket. The method is synchronized so two threads
        // cannot both chain onto the same earlier task and run side by side.
        handled = handled.exceptionally(e -> null).thenRunAsync(task, executor);
    }

    public void sendMessage(OutgoingWebMessage message) {
        if (connection.isOpen()) {
            connection.send(message.toJson());
        }
    }
}
