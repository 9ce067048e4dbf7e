// Stand-in for the hotel server host (not the real server): written only from how the project calls it.
package com.eu.habbo.messages.outgoing.rooms.users;

import com.eu.habbo.habbohotel.rooms.RoomUnit;
import com.eu.habbo.habbohotel.users.DanceType;
import com.eu.habbo.messages.outgoing.MessageComposer;

public class RoomUserDanceComposer extends MessageComposer {
    private final RoomUnit roomUnit;
    private final DanceType danceType;

    public RoomUserDanceComposer(RoomUnit roomUnit, DanceType danceType) {
        this.roomUnit = roomUnit;
        this.danceType = danceType;
    }
}
