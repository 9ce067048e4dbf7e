// Stand-in for the hotel server host (not the real server): written only from how the project calls it.
package com.eu.habbo.messages.outgoing.users;

import com.eu.habbo.messages.outgoing.MessageComposer;

public class UserPointsComposer extends MessageComposer {
    private final int type;
    private final int change;
    private final int total;

    public UserPointsComposer(int type, int change, int total) {
        this.type = type;
        this.change = change;
        this.total = total;
    }
}
