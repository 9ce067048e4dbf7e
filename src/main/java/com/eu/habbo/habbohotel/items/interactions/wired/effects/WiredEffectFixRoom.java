/*
 * Wired effect that runs the room layout's tile fix when triggered by the room owner or a user
 * with the any-room-owner permission, then whispers the value fixTiles returns in place of
 * %fix-count%. A room attribute records the time of the last successful fix, and later triggers
 * are refused until a configured number of seconds has passed. The effect keeps no settings of its
 * own.
 */
package com.eu.habbo.habbohotel.items.interactions.wired.effects;

import com.eu.habbo.Emulator;
import com.eu.habbo.habbohotel.gameclients.GameClient;
import com.eu.habbo.habbohotel.items.Item;
import com.eu.habbo.habbohotel.items.interactions.InteractionWiredEffect;
import com.eu.habbo.habbohotel.items.interactions.wired.WiredSettings;
import com.eu.habbo.habbohotel.permissions.Permission;
import com.eu.habbo.habbohotel.rooms.Room;
import com.eu.habbo.habbohotel.rooms.RoomChatMessageBubbles;
import com.eu.habbo.habbohotel.rooms.RoomUnit;
import com.eu.habbo.habbohotel.users.Habbo;
import com.eu.habbo.habbohotel.wired.WiredEffectType;
import com.eu.habbo.messages.ServerMessage;
import com.eu.habbo.messages.incoming.wired.WiredSaveException;

import java.sql.ResultSet;
import java.sql.SQLException;

public class WiredEffectFixRoom extends InteractionWiredEffect {



    public WiredEffectFixRoom(ResultSet set, Item baseItem) throws SQLException {
        super(set, baseItem);
    }

    public WiredEffectFixRoom(int id, int userId, Item item, String extradata, int limitedStack, int limitedSells) {
        super(id, userId, item, extradata, limitedStack, limitedSells);
    }


    /**
     * With no per-item settings, nothing is stored, and the serialize, load and save hooks do
     * nothing.
     */
    public String getWiredData() {
        return "";
    }

    public void serializeWiredData(ServerMessage message, Room room) {

    }

    public void loadWiredData(ResultSet set, Room room) throws SQLException {

    }

    public void onPickUp() {

    }

    @Override
    public boolean execute(RoomUnit roomUnit, Room room, Object[] stuff) {
        Habbo habbo = room.getHabbo(roomUnit);

        if (habbo == null)
            return false;

        // Zero means no fix has been recorded in this room yet, which skips the cooldown check
        // below.
        int time = 0;

        if (room.hasAttribute("habbo_fixroom"))
            time = (int)room.getAttribute("habbo_fixroom");

        // Cooldown length in seconds, read from config on every trigger. A non-numeric value
        // throws NumberFormatException out of execute.
        int total = Integer.parseInt(Emulator.getConfig().getValue("habbo.cmd_fixroom.time"));

        // Example: a last fix at 1000 with a 60-second cooldown refuses triggers at 1059 and
        // allows them from 1060.
        if (Emulator.getIntUnixTimestamp() < time + total && time != 0) {
            habbo.whisper(Emulator.getTexts().getValue("commands.error.cmd_ch_command.time"), RoomChatMessageBubbles.ALERT);
            return false;
        }

        if (habbo.getHabboInfo().getUsername().equals(room.getOwnerName())
                || habbo.hasPermission(Permission.ACC_ANYROOMOWNER)) {
            String tiles_fixed = String.valueOf(room.getLayout().fixTiles());
            habbo.whisper(Emulator.getTexts().getValue("commands.cmd_habbo_fixroom.0").replace("%fix-count%", tiles_fixed));
            // Only a successful fix restarts the cooldown. Refused or unauthorised triggers leave
            // the stored timestamp unchanged.
            room.setAttribute("habbo_fixroom", Emulator.getIntUnixTimestamp());
            return true;
        } else {
            habbo.whisper(Emulator.getTexts().getValue("commands.error.habbo.generic"));
        }

        return false;
    }

    @Override
    public WiredEffectType getType() {
        return WiredEffectType.RESET_TIMERS;
    }

    @Override
    public void onWalk(RoomUnit roomUnit, Room room, Object[] objects) throws Exception {

    }

    @Override
    public boolean saveData(WiredSettings settings, GameClient gameClient) throws WiredSaveException {
        return true;
    }
}
