package dev.quanetix.websocket.incoming;

import dev.quanetix.websocket.client.WebSocketClient;

/**
 * Base of every message a websocket client sends; the message's data object is read into the
 * payload type given to the constructor before handle is called.
 */
public abstract class IncomingWebMessage<T> {
    /**
     * The handler's payload class, read from the message's data object before handle runs.
     */
    public final Class<T> type;

    public IncomingWebMessage(Class<T> type) {
        this.type = type;
    }

    public abstract void handle(WebSocketClient client, T message) throws InterruptedException;
}
