// Stand-in for the hotel server host (not the real server): written only from how the project calls it.
package com.eu.habbo.messages.outgoing.rooms.users;

import com.eu.habbo.habbohotel.rooms.RoomUnit;
import com.eu.habbo.messages.outgoing.MessageComposer;

public class RoomUserEffectComposer extends MessageComposer {
    private final RoomUnit roomUnit;
    private final int effectId;

    public RoomUserEffectComposer(RoomUnit roomUnit, int effectId) {
        this.roomUnit = roomUnit;
        this.effectId = effectId;
    }
}
