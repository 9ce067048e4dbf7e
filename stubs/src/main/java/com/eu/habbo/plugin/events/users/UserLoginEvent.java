// Stand-in for the hotel server host (not the real server): written only from how the project calls it.
package com.eu.habbo.plugin.events.users;

import com.eu.habbo.habbohotel.users.Habbo;
import com.eu.habbo.plugin.Event;

public class UserLoginEvent extends Event {
    public final Habbo habbo;

    public UserLoginEvent(Habbo habbo) {
        this.habbo = habbo;
    }
}
