package dev.quanetix.roleplay.fishing.habbo;

import com.eu.habbo.Emulator;
import com.eu.habbo.habbohotel.rooms.Room;
import com.eu.habbo.habbohotel.rooms.RoomChatMessageBubbles;
import com.eu.habbo.habbohotel.users.Habbo;

import dev.quanetix.roleplay.fishing.items.Item;

import gnu.trove.map.hash.THashMap;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Role play state of one player (fishing and caught items), cached by user id.
 */
public class HabboData {
    /**
     * Keyed by user id; get adds entries and nothing here removes them.
     */
    public static Map<Integer, HabboData> cachedData = new ConcurrentHashMap<>();

    private final int userId;
    /**
     * The map has no locking of its own; callers lock this HabboData around its use, as catchItem
     * and FishermanBot do.
     */
    private final THashMap<Integer, Integer> inventoryCounts = new THashMap<>();
    private boolean fishing;
    // Counts the starts and stops, so a catch scheduled by an earlier start ends itself.
    private int catchRun;
    private int fishingRoomId;

    public HabboData(int userId) {
        this.userId = userId;
    }

    /**
     * Returns the cached data for the player, creating it on first use; never null.
     */
    public static HabboData get(Habbo habbo) {
        // computeIfAbsent gives one instance per id even under concurrent first calls, which
        // matters because callers lock on it.
        return cachedData.computeIfAbsent(habbo.getHabboInfo().getId(), HabboData::new);
    }

    public int getUserId() {
        return userId;
    }

    /**
     * Caught items: fishing item id to count.
     */
    public THashMap<Integer, Integer> getInventoryCounts() {
        return inventoryCounts;
    }

    public boolean isFishing() {
        return fishing;
    }

    /**
     * Starting schedules the first catch after rp.fishing.catch.interval seconds in the player's
     * current room; stopping ends the loop before its next catch.
     */
    public synchronized void setFishing(boolean fishing) {
        this.fishing = fishing;
        // Bumped on every call, so catches queued by an earlier start see a different run and end.
        this.catchRun++;

        if (fishing) {
            Habbo habbo = Emulator.getGameEnvironment().getHabboManager().getHabbo(userId);
            Room room = habbo == null ? null : habbo.getHabboInfo().getCurrentRoom();
            // 0 when the player is offline or in no room.
            this.fishingRoomId = room == null ? 0 : room.getId();
            scheduleCatch(this.catchRun);
        }
    }

    private void scheduleCatch(int run) {
        // Config value is in seconds; 1000L keeps the product a long. The default 30 gives 30000
        // ms.
        Emulator.getThreading().run(() -> catchItem(run), Emulator.getConfig().getInt("rp.fishing.catch.interval", 30) * 1000L);
    }

    /**
     * One catch: a random item is added to the inventory and the player is told. A player who went
     * offline or left the room where fishing started stops fishing instead.
     */
    private synchronized void catchItem(int run) {
        // A stop or a stale run ends this chain without scheduling again.
        if (!fishing || run != catchRun) {
            return;
        }

        Habbo habbo = Emulator.getGameEnvironment().getHabboManager().getHabbo(userId);
        Room room = habbo == null ? null : habbo.getHabboInfo().getCurrentRoom();

        if (room == null || room.getId() != fishingRoomId) {
            // setFishing(false) also bumps catchRun, so this chain ends here.
            setFishing(false);
            return;
        }

        Item item = Item.getRandomItem();

        if (item != null) {
            inventoryCounts.put(item.getId(), inventoryCounts.getOrDefault(item.getId(), 0) + 1);
            habbo.whisper(Emulator.getTexts().getValue("rp.fishing.alerts.caught").replace("%item%", item.getName()), RoomChatMessageBubbles.ALERT);
        }

        // Keeps the same run number; rescheduled even when no item was caught.
        scheduleCatch(run);
    }
}
