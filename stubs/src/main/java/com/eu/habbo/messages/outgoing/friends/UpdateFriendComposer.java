// Stand-in for the hotel server host (not the real server): written only from how the project calls it.
package com.eu.habbo.messages.outgoing.friends;

import com.eu.habbo.habbohotel.users.Habbo;
import com.eu.habbo.habbohotel.messenger.MessengerBuddy;
import com.eu.habbo.messages.outgoing.MessageComposer;

public class UpdateFriendComposer extends MessageComposer {
    private final Habbo habbo;
    private final MessengerBuddy buddy;
    private final int action;

    public UpdateFriendComposer(Habbo habbo, MessengerBuddy buddy, int action) {
        this.habbo = habbo;
        this.buddy = buddy;
        this.action = action;
    }
}
