// Stand-in for the hotel server host (not the real server): written only from how the project calls it.
package com.eu.habbo.messages.outgoing.users;

import com.eu.habbo.messages.outgoing.MessageComposer;

public class UserCreditsComposer extends MessageComposer {
    private final int credits;

    public UserCreditsComposer(int credits) {
        this.credits = credits;
    }
}
