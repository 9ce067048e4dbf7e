package dev.quanetix.packets.incoming;

import com.eu.habbo.messages.incoming.MessageHandler;

/**
 * Packet 2091: a client asks which badges a user is wearing.
 */
public class RequestWearingBadgesEvent2 extends MessageHandler {

    @Override
    public void handle() throws Exception {
        // TODO(issue 9): read the user id and answer with the badges that user wears.
    }
}
