/*
 * Sends a "wiredSoundResponse" message whose payload holds only the given URL string under "url",
 * passed on unchanged.
 */
package dev.quanetix.websocket.outgoing.common.misc;

import com.google.gson.JsonPrimitive;

import dev.quanetix.websocket.outgoing.OutgoingWebMessage;

public class SoundWiredComposer extends OutgoingWebMessage {
    public SoundWiredComposer(String url) {
        super("wiredSoundResponse");
        data.add("url", new JsonPrimitive(url));
    }
}
