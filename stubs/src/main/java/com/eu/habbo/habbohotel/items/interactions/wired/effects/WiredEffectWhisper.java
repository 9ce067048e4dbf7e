// Stand-in for the hotel server host (not the real server): written only from how the project calls it.
package com.eu.habbo.habbohotel.items.interactions.wired.effects;

import com.eu.habbo.Emulator;
import com.eu.habbo.habbohotel.gameclients.GameClient;
import com.eu.habbo.habbohotel.items.Item;
import com.eu.habbo.habbohotel.items.interactions.InteractionWiredEffect;
import com.eu.habbo.habbohotel.items.interactions.wired.WiredSettings;
import com.eu.habbo.habbohotel.rooms.Room;
import com.eu.habbo.habbohotel.rooms.RoomUnit;
import com.eu.habbo.habbohotel.users.Habbo;
import com.eu.habbo.habbohotel.wired.WiredEffectType;
import com.eu.habbo.messages.ServerMessage;
import com.eu.habbo.messages.incoming.wired.WiredSaveException;

import java.sql.ResultSet;
import java.sql.SQLException;

/** Wired "show message": whispers the configured text (wired_data) to the triggering user. */
public class WiredEffectWhisper extends InteractionWiredEffect {
    protected String message = "";

    public WiredEffectWhisper(ResultSet set, Item baseItem) throws SQLException {
        super(set, baseItem);
    }

    public WiredEffectWhisper(int id, int userId, Item item, String extradata, int limitedStack, int limitedSells) {
        super(id, userId, item, extradata, limitedStack, limitedSells);
    }

    @Override
    public boolean execute(RoomUnit roomUnit, Room room, Object[] stuff) {
        // The message is whispered exactly as stored in this stub, unlike the real server, which
        // also replaces placeholders such as %user% with the triggering user's name before
        // whispering.
        Habbo habbo = room.getHabbo(roomUnit);
        if (habbo == null || this.message.isEmpty()) return false;
        habbo.whisper(this.message);
        return true;
    }

    @Override
    public WiredEffectType getType() {
        return WiredEffectType.SHOW_MESSAGE;
    }

    @Override
    public boolean saveData(WiredSettings settings, GameClient gameClient) throws WiredSaveException {
        this.message = settings.getStringParam() == null ? "" : settings.getStringParam();
        Emulator.getDatabase().update("UPDATE items SET wired_data = ? WHERE id = ?", this.getWiredData(), this.getId());
        return true;
    }

    @Override
    public String getWiredData() {
        return this.message;
    }

    @Override
    public void serializeWiredData(ServerMessage message, Room room) {
        message.appendString(this.message);
    }

    @Override
    public void loadWiredData(ResultSet set, Room room) throws SQLException {
        String data = set.getString("wired_data");
        this.message = data == null ? "" : data;
    }

    @Override
    public void onPickUp() {
        this.message = "";
    }
}
