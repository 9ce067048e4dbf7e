// Stand-in for the hotel server host (not the real server): written only from how the project calls it.
package com.eu.habbo.messages.incoming;

import com.eu.habbo.habbohotel.gameclients.GameClient;
import com.eu.habbo.messages.ClientMessage;

/** Handles one incoming packet from a client. */
public abstract class MessageHandler {
    public GameClient client;
    public ClientMessage packet;

    public abstract void handle() throws Exception;
}
