package dev.quanetix.websocket.outgoing.common.misc;

import com.google.gson.Gson;

import dev.quanetix.websocket.outgoing.OutgoingWebMessage;

/**
 * Generic answer: the key is the header and the object is serialized by Gson under "data".
 */
public class ResponseDataComposer extends OutgoingWebMessage {
    public ResponseDataComposer(String key, Object response) {
        super(key);
        // The payload sits one level down, so the message reads {"header": key, "data": {"data":
        // ...}}.
        this.data.add("data", new Gson().toJsonTree(response));
    }
}
