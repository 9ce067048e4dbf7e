/*
 * Builds an updateBannerResponse message with the same two fields as the banner lookup response,
 * userId and banner, taken in the opposite argument order.
 */
package dev.quanetix.websocket.outgoing.common.customize;

import com.google.gson.JsonPrimitive;

import dev.quanetix.websocket.outgoing.OutgoingWebMessage;

public class UpdateBannerComposer extends OutgoingWebMessage {
    public UpdateBannerComposer(int userId, String banner) {
        super("updateBannerResponse");
        data.add("userId", new JsonPrimitive(userId));
        data.add("banner", new JsonPrimitive(banner));
    }
}
