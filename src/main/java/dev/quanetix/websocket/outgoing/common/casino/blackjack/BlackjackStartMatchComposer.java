/*
 * Builds the "blackjackStartMatch" web message, which has no data fields.
 */
package dev.quanetix.websocket.outgoing.common.casino.blackjack;

import dev.quanetix.websocket.outgoing.OutgoingWebMessage;

public class BlackjackStartMatchComposer extends OutgoingWebMessage {
    public BlackjackStartMatchComposer() {
        super("blackjackStartMatch");
    }
}
