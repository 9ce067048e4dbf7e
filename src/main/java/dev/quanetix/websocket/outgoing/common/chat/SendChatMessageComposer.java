/*
 * Builds the "chatMessage" web message with the sender's username and look, a numeric message type
 * and the text.
 */
package dev.quanetix.websocket.outgoing.common.chat;

import com.eu.habbo.habbohotel.users.Habbo;
import com.google.gson.JsonPrimitive;

import dev.quanetix.websocket.outgoing.OutgoingWebMessage;

public class SendChatMessageComposer extends OutgoingWebMessage {
    public SendChatMessageComposer(Habbo habbo, int type, String message) {
        super("chatMessage");

        data.add("username", new JsonPrimitive(habbo.getHabboInfo().getUsername()));
        data.add("figure", new JsonPrimitive(habbo.getHabboInfo().getLook()));
        // The type is sent as the given int, and this composer does not check its range.
        data.add("type", new JsonPrimitive(type));
        data.add("message", new JsonPrimitive(message));
    }
}
