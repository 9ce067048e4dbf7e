// Stand-in for the hotel server host (not the real server): written only from how the project calls it.
package com.eu.habbo.habbohotel.users;

import com.eu.habbo.habbohotel.rooms.RoomChatMessageBubbles;
import gnu.trove.map.hash.THashMap;

/** A user's session state (in memory only). */
public class HabboStats {
    public final THashMap<String, Object> cache = new THashMap<>();
    public RoomChatMessageBubbles chatColor = RoomChatMessageBubbles.NORMAL;
    public boolean allowEmojis = true;
    public boolean gameMode = false;
    public boolean blockCameraFollow = false;
    public boolean blockStaffAlerts = false;
    public int mutedUntil = 0;

    /** False while the user is muted. */
    public boolean allowTalk() {
        return this.mutedUntil <= (int) (System.currentTimeMillis() / 1000L);
    }
}
