// Stand-in for the hotel server host (not the real server): written only from how the project calls it.
package com.eu.habbo.messages.outgoing.users;

import com.eu.habbo.habbohotel.users.Habbo;
import com.eu.habbo.messages.outgoing.MessageComposer;

public class MeMenuSettingsComposer extends MessageComposer {
    private final Habbo habbo;

    public MeMenuSettingsComposer(Habbo habbo) {
        this.habbo = habbo;
    }
}
