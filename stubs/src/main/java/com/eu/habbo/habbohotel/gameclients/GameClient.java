// Stand-in for the hotel server host (not the real server): written only from how the project calls it.
package com.eu.habbo.habbohotel.gameclients;

import com.eu.habbo.habbohotel.users.Habbo;
import com.eu.habbo.messages.ServerMessage;
import com.eu.habbo.messages.outgoing.MessageComposer;

/** A user's connection; every message sent to it is printed as "-> <username> <message>". */
public class GameClient {
    private Habbo habbo;

    public Habbo getHabbo() {
        return this.habbo;
    }

    public void setHabbo(Habbo habbo) {
        this.habbo = habbo;
    }

    public void sendResponse(MessageComposer composer) {
        this.sendResponse(composer.compose());
    }

    public void sendResponse(ServerMessage message) {
        String name = this.habbo == null ? "?" : this.habbo.getHabboInfo().getUsername();
        // Only printed; the real client sends it out.
        System.out.println("-> " + name + " " + message);
    }
}
