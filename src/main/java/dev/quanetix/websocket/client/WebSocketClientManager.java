package dev.quanetix.websocket.client;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Keeps the websocket client bound to each user id.
 */
public class WebSocketClientManager {
    private final Map<Integer, WebSocketClient> clients = new ConcurrentHashMap<>();

    /**
     * The client bound to the user, or null when the user has no websocket.
     */
    public WebSocketClient getWebSocketClientForHabbo(int userId) {
        return clients.get(userId);
    }

    public void bind(WebSocketClient client, int userId) {
        client.setUserId(userId);
        clients.put(userId, client);
    }

    public void remove(WebSocketClient client) {
        // The two-argument remove only drops the entry while it still maps to this client, so
        // closing an old socket leaves a newer one bound to the same user in place.
        clients.remove(client.getUserId(), client);
    }
}
