// Stand-in for the hotel server host (not the real server): written only from how the project calls it.
package com.eu.habbo.plugin.events.furniture;

import com.eu.habbo.habbohotel.users.Habbo;
import com.eu.habbo.habbohotel.users.HabboItem;
import com.eu.habbo.plugin.Event;

public class FurnitureToggleEvent extends Event {
    public final HabboItem furniture;
    public final Habbo habbo;
    public final int state;

    public FurnitureToggleEvent(HabboItem furniture, Habbo habbo, int state) {
        this.furniture = furniture;
        this.habbo = habbo;
        this.state = state;
    }
}
