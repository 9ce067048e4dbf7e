// Stand-in for the hotel server host (not the real server): written only from how the project calls it.
package com.eu.habbo.plugin.events.bots;

import com.eu.habbo.habbohotel.bots.Bot;
import com.eu.habbo.habbohotel.users.Habbo;
import com.eu.habbo.plugin.Event;

public class BotSavedNameEvent extends Event {
    public final Bot bot;
    public final Habbo habbo;

    public BotSavedNameEvent(Bot bot, Habbo habbo) {
        this.bot = bot;
        this.habbo = habbo;
    }
}
