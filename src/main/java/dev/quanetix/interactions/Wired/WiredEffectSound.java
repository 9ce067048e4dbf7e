package dev.quanetix.interactions.Wired;

import com.eu.habbo.habbohotel.items.Item;
import com.eu.habbo.habbohotel.items.interactions.wired.effects.WiredEffectWhisper;
import com.eu.habbo.habbohotel.rooms.Room;
import com.eu.habbo.habbohotel.rooms.RoomUnit;
import com.eu.habbo.habbohotel.users.Habbo;

import dev.quanetix.websocket.WebSocketManager;
import dev.quanetix.websocket.client.WebSocketClient;
import dev.quanetix.websocket.outgoing.common.misc.SoundWiredComposer;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Collection;

public class WiredEffectSound extends WiredEffectWhisper{

    public WiredEffectSound(ResultSet set, Item baseItem) throws SQLException {
        super(set, baseItem);
    }

    public WiredEffectSound(int id, int userId, Item item, String extradata, int limitedStack, int limitedSells) {
        super(id, userId, item, extradata, limitedStack, limitedSells);
    }

    @Override
    public boolean execute(RoomUnit roomUnit, Room room, Object[] stuff) {
        String soundUrl = this.message;

        Collection<Habbo> habbos = room.getHabbos();

        if (!soundUrl.contains(".mp3")) {
            return false;
        }

        if (!soundUrl.contains("https://")) {
            return false;
        }

        for (Habbo h : habbos) {
            if (h != null) {
                WebSocketClient wsClient = WebSocketManager.getInstance().getClientManager().getWebSocketClientForHabbo(h.getHabboInfo().getId());
                // Users without a WebSocket client are skipped silently.
                if (wsClient != null) {
                    wsClient.sendMessage(new SoundWiredComposer(soundUrl));
                }
            }
        }

        // Returns false on every path, including after sending.
        return false;
    }

}
