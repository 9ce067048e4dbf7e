// Stand-in for the hotel server host (not the real server): written only from how the project calls it.
package com.eu.habbo.messages.outgoing.inventory;

import com.eu.habbo.messages.outgoing.MessageComposer;

public class AddUserBadgeComposer extends MessageComposer {
    private final String badgeCode;

    public AddUserBadgeComposer(String badgeCode) {
        this.badgeCode = badgeCode;
    }
}
