/*
 * Builds a getBannerByUserIdResponse message that pairs a banner string with the user id it
 * belongs to, both supplied by the caller.
 */
package dev.quanetix.websocket.outgoing.common.customize;

import com.google.gson.JsonPrimitive;

import dev.quanetix.websocket.outgoing.OutgoingWebMessage;

public class BannerByUserIdComposer extends OutgoingWebMessage {
    public BannerByUserIdComposer(String banner, int userId) {
        super("getBannerByUserIdResponse");
        data.add("banner", new JsonPrimitive(banner));
        data.add("userId", new JsonPrimitive(userId));
    }
}
