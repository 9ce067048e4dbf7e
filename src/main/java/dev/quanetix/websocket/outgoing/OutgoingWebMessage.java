package dev.quanetix.websocket.outgoing;

import com.google.gson.JsonObject;

/**
 * Base of every message sent to a websocket client: a header name and a data object, sent as
 * {"header": ..., "data": {...}}.
 */
public abstract class OutgoingWebMessage {
    private final String header;
    protected JsonObject data = new JsonObject();

    public OutgoingWebMessage(String header) {
        this.header = header;
    }

    public String toJson() {
        JsonObject message = new JsonObject();
        message.addProperty("header", header);
        // The data object is added as is, not copied, so fields a subclass sets in its constructor
        // appear in every toJson call.
        message.add("data", data);
        return message.toString();
    }
}
