/*
 * Sends a "youtubeSoundResponse" message carrying the given URL under "url"; the string is neither
 * checked nor altered here.
 */
package dev.quanetix.websocket.outgoing.common.misc;

import com.google.gson.JsonPrimitive;

import dev.quanetix.websocket.outgoing.OutgoingWebMessage;

public class YoutubeSoundComposer extends OutgoingWebMessage {
    public YoutubeSoundComposer(String url) {
        super("youtubeSoundResponse");
        data.add("url", new JsonPrimitive(url));
    }
}
