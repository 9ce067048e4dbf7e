// Stand-in for the hotel server host (not the real server): written only from how the project calls it.
package com.eu.habbo.plugin.events.bots;

import com.eu.habbo.habbohotel.bots.Bot;
import com.eu.habbo.habbohotel.users.Habbo;
import com.eu.habbo.plugin.Event;

public class BotSavedChatEvent extends Event {
    public final Bot bot;
    public final Habbo habbo;

    public BotSavedChatEvent(Bot bot, Habbo habbo) {
        this.bot = bot;
        this.habbo = habbo;
    }
}
