/*
 * Builds the "clearChat" web message, which has no data fields.
 */
package dev.quanetix.websocket.outgoing.common.chat;

import dev.quanetix.websocket.outgoing.OutgoingWebMessage;

public class ClearChatComposer extends OutgoingWebMessage {
    public ClearChatComposer() {
        super("clearChat");
    }
}
