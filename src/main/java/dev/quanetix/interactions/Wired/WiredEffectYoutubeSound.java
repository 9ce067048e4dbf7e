/*
 * A wired effect that toggles YouTube playback for a room. The whisper message holds the URL, and
 * a room attribute records whether the last valid run started or stopped playback. Each valid run
 * sends either the URL or an empty string to every user who has a WebSocket client.
 */
package dev.quanetix.interactions.Wired;

import com.eu.habbo.habbohotel.items.Item;
import com.eu.habbo.habbohotel.items.interactions.wired.effects.WiredEffectWhisper;
import com.eu.habbo.habbohotel.rooms.Room;
import com.eu.habbo.habbohotel.rooms.RoomUnit;
import com.eu.habbo.habbohotel.users.Habbo;

import dev.quanetix.websocket.WebSocketManager;
import dev.quanetix.websocket.client.WebSocketClient;
import dev.quanetix.websocket.outgoing.common.misc.YoutubeSoundComposer;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Collection;

public class WiredEffectYoutubeSound extends WiredEffectWhisper {

    /**
     * The key is the same for every instance and is stored on the room, so all such effects in one
     * room share a single on/off state.
     */
    private String KEY_ATTRIBUTE = "youtubeSound";

    public WiredEffectYoutubeSound(ResultSet set, Item baseItem) throws SQLException {
        super(set, baseItem);
    }

    public WiredEffectYoutubeSound(int id, int userId, Item item, String extradata, int limitedStack, int limitedSells) {
        super(id, userId, item, extradata, limitedStack, limitedSells);
    }

    @Override
    public boolean execute(RoomUnit roomUnit, Room room, Object[] stuff) {
        String youtubeUrl = this.message;

        Collection<Habbo> habbos = room.getHabbos();

        // A missing attribute or "1" counts as on and sends the URL; the stored state flips to
        // "0", so the next run sends an empty string to stop it.
        Boolean soundStatus = room.getAttribute(this.KEY_ATTRIBUTE) == null || room.getAttribute(this.KEY_ATTRIBUTE).equals("1");

        if (!youtubeUrl.contains("https://youtube.com/")) {
            return false;
        }

        if (!soundStatus) {
            room.setAttribute(this.KEY_ATTRIBUTE, "1");
        } else {
            room.setAttribute(this.KEY_ATTRIBUTE, "0");
        }

        for (Habbo h : habbos) {
            if (h != null) {
                WebSocketClient wsClient = WebSocketManager.getInstance().getClientManager().getWebSocketClientForHabbo(h.getHabboInfo().getId());
                if (wsClient != null) {
                    // soundStatus was captured before the flip. First run: attribute null, so it
                    // sends the URL and stores "0". Second run: sends "" and stores "1".
                    if (soundStatus) {
                        wsClient.sendMessage(new YoutubeSoundComposer(youtubeUrl));
                    } else {
                        wsClient.sendMessage(new YoutubeSoundComposer(""));
                    }
                }
            }
        }

        // Returns false on every path, as the plain sound effect does.
        return false;
    }


}
