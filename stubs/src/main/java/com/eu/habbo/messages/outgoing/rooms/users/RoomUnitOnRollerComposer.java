// Stand-in for the hotel server host (not the real server): written only from how the project calls it.
package com.eu.habbo.messages.outgoing.rooms.users;

import com.eu.habbo.habbohotel.rooms.RoomTile;
import com.eu.habbo.habbohotel.rooms.RoomUnit;
import com.eu.habbo.habbohotel.rooms.Room;
import com.eu.habbo.messages.outgoing.MessageComposer;

public class RoomUnitOnRollerComposer extends MessageComposer {
    private final RoomUnit roomUnit;
    private final RoomTile newLocation;
    private final Room room;

    public RoomUnitOnRollerComposer(RoomUnit roomUnit, RoomTile newLocation, Room room) {
        this.roomUnit = roomUnit;
        this.newLocation = newLocation;
        this.room = room;
    }
}
