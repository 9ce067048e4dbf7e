// Stand-in for the hotel server host (not the real server): written only from how the project calls it.
package com.eu.habbo.messages.outgoing.users;

import com.eu.habbo.messages.outgoing.MessageComposer;

import java.util.List;

/** The badges a user wears, in slot order. */
public class UserBadgesComposer extends MessageComposer {
    private final int userId;
    private final List<String> badges;

    public UserBadgesComposer(int userId, List<String> badges) {
        this.userId = userId;
        this.badges = badges;
    }
}
