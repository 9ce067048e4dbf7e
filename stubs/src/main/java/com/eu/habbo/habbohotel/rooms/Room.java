// Stand-in for the hotel server host (not the real server): written only from how the project calls it.
package com.eu.habbo.habbohotel.rooms;

import com.eu.habbo.Emulator;
import com.eu.habbo.habbohotel.bots.Bot;
import com.eu.habbo.habbohotel.items.interactions.InteractionWiredEffect;
import com.eu.habbo.habbohotel.permissions.Permission;
import com.eu.habbo.habbohotel.users.DanceType;
import com.eu.habbo.habbohotel.users.Habbo;
import com.eu.habbo.habbohotel.users.HabboInfo;
import com.eu.habbo.habbohotel.users.HabboItem;
import com.eu.habbo.messages.ServerMessage;
import com.eu.habbo.messages.outgoing.MessageComposer;
import com.eu.habbo.messages.outgoing.hotelview.HotelViewComposer;
import com.eu.habbo.messages.outgoing.rooms.items.RemoveFloorItemComposer;
import com.eu.habbo.messages.outgoing.rooms.users.RoomUserDanceComposer;
import com.eu.habbo.messages.outgoing.rooms.users.RoomUserEffectComposer;
import com.eu.habbo.messages.outgoing.rooms.users.RoomUserShoutComposer;
import com.eu.habbo.messages.outgoing.rooms.users.RoomUserTalkComposer;
import com.eu.habbo.messages.outgoing.rooms.users.RoomUserWhisperComposer;
import gnu.trove.TCollections;
import gnu.trove.map.TIntObjectMap;
import gnu.trove.map.hash.TIntObjectHashMap;
import gnu.trove.set.hash.THashSet;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * A room (table rooms: id, owner_id, owner_name, name, model, state, guild_id) with its items,
 * bots (loaded by loadData), users inside and attributes. Every message sent to the room is
 * printed once as "-> room:<id> <message>".
 */
public class Room {
    private final int id;
    private int ownerId;
    private String ownerName;
    private String name;
    private final String modelName;
    private RoomState state;
    private final int guildId;
    private RoomLayout layout = RoomLayout.defaultLayout();
    private boolean customLayout = false;
    private volatile boolean loaded = false;

    public boolean preventUnloading = false;
    private boolean hideWall = false;
    private boolean hideWired = false;
    private boolean hidePyramid = false;
    private boolean needsUpdate = false;

    private final Map<Integer, HabboItem> items = new ConcurrentHashMap<>();
    private final Map<Integer, Habbo> currentHabbos = new ConcurrentHashMap<>();
    private final TIntObjectMap<Bot> currentBots = TCollections.synchronizedMap(new TIntObjectHashMap<>());
    private final TIntObjectMap<String> furniOwnerNames = TCollections.synchronizedMap(new TIntObjectHashMap<>());
    private final Set<Integer> rights = ConcurrentHashMap.newKeySet();
    private final Map<String, Object> attributes = new ConcurrentHashMap<>();

    public Room(ResultSet set) throws SQLException {
        this.id = set.getInt("id");
        this.ownerId = set.getInt("owner_id");
        this.ownerName = set.getString("owner_name");
        this.name = set.getString("name");
        this.modelName = set.getString("model");
        this.state = RoomState.fromValue(set.getString("state"));
        this.guildId = set.getInt("guild_id");
    }

    public void setLayout(RoomLayout layout, boolean custom) {
        this.layout = layout;
        this.customLayout = custom;
    }

    /** Loads items, bots and rights once. */
    public synchronized void loadData() {
        if (this.loaded) return;
        this.loaded = true;
        try (Connection connection = Emulator.getDatabase().getDataSource().getConnection()) {
            try (PreparedStatement statement = connection.prepareStatement("SELECT * FROM items WHERE room_id = ?")) {
                statement.setInt(1, this.id);
                try (ResultSet set = statement.executeQuery()) {
                    while (set.next()) {
                        HabboItem item = Emulator.getGameEnvironment().getItemManager().loadHabboItem(set);
                        if (item == null) continue;
                        if (item instanceof InteractionWiredEffect) ((InteractionWiredEffect) item).loadWiredData(set, this);
                        this.items.put(item.getId(), item);
                    }
                }
            }
            try (PreparedStatement statement = connection.prepareStatement("SELECT * FROM bots WHERE room_id = ?")) {
                statement.setInt(1, this.id);
                try (ResultSet set = statement.executeQuery()) {
                    while (set.next()) {
                        Bot bot = Emulator.getGameEnvironment().getBotManager().loadBot(set);
                        if (bot != null) this.addBot(bot, this.layout.getTile((short) set.getInt("x"), (short) set.getInt("y")));
                    }
                }
            }
            try (PreparedStatement statement = connection.prepareStatement("SELECT user_id FROM room_rights WHERE room_id = ?")) {
                statement.setInt(1, this.id);
                try (ResultSet set = statement.executeQuery()) {
                    while (set.next()) this.rights.add(set.getInt("user_id"));
                }
            }
            try (PreparedStatement statement = connection.prepareStatement(
                    "SELECT DISTINCT u.id, u.username FROM items i JOIN users u ON u.id = i.user_id WHERE i.room_id = ?")) {
                statement.setInt(1, this.id);
                try (ResultSet set = statement.executeQuery()) {
                    while (set.next()) this.furniOwnerNames.put(set.getInt("id"), set.getString("username"));
                }
            }
        } catch (SQLException e) {
            System.err.println("[rooms] data of room " + this.id + " not loaded: " + e.getMessage());
        }
    }

    public int getId() {
        return this.id;
    }

    public String getName() {
        return this.name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getOwnerId() {
        return this.ownerId;
    }

    public String getOwnerName() {
        return this.ownerName;
    }

    /** Changes the owner and writes it to the rooms row. */
    public void setOwner(int ownerId, String ownerName) {
        this.ownerId = ownerId;
        this.ownerName = ownerName;
        Emulator.getDatabase().update("UPDATE rooms SET owner_id = ?, owner_name = ? WHERE id = ?", ownerId, ownerName, this.id);
    }

    public void setOwnerId(int ownerId) {
        HabboInfo info = Emulator.getGameEnvironment().getHabboManager().getHabboInfo(ownerId);
        this.setOwner(ownerId, info != null ? info.getUsername() : this.ownerName);
    }

    public void setOwnerName(String ownerName) {
        this.setOwner(this.ownerId, ownerName);
    }

    public String getModelName() {
        return this.modelName;
    }

    public RoomState getState() {
        return this.state;
    }

    public void setState(RoomState state) {
        this.state = state;
    }

    public RoomLayout getLayout() {
        return this.layout;
    }

    public boolean hasCustomLayout() {
        return this.customLayout;
    }

    public boolean hasGuild() {
        return this.guildId != 0;
    }

    public boolean isHideWall() {
        return this.hideWall;
    }

    public void setHideWall(boolean hideWall) {
        this.hideWall = hideWall;
    }

    public boolean isHideWired() {
        return this.hideWired;
    }

    public void setHideWired(boolean hideWired) {
        this.hideWired = hideWired;
    }

    public boolean isHidePyramid() {
        return this.hidePyramid;
    }

    public void setHidePyramid(boolean hidePyramid) {
        this.hidePyramid = hidePyramid;
    }

    /** True writes name, owner and state to the rooms row. */
    public void setNeedsUpdate(boolean needsUpdate) {
        // This stub writes name, owner and state to the rooms row at once and clears the flag,
        // unlike the real server, which only sets the flag and saves the room later.
        this.needsUpdate = needsUpdate;
        if (needsUpdate) {
            Emulator.getDatabase().update("UPDATE rooms SET name = ?, owner_id = ?, owner_name = ?, state = ? WHERE id = ?",
                    this.name, this.ownerId, this.ownerName, this.state.name().toLowerCase(), this.id);
            this.needsUpdate = false;
        }
    }

    // ---- attributes (in memory) ----

    public Object getAttribute(String key) {
        return this.attributes.get(key);
    }

    public void setAttribute(String key, Object value) {
        if (value == null) this.attributes.remove(key);
        else this.attributes.put(key, value);
    }

    public boolean hasAttribute(String key) {
        return this.attributes.containsKey(key);
    }

    public void removeAttribute(String key) {
        this.attributes.remove(key);
    }

    // ---- users ----

    public void addHabbo(Habbo habbo) {
        this.currentHabbos.put(habbo.getHabboInfo().getId(), habbo);
    }

    public void removeHabbo(Habbo habbo) {
        this.currentHabbos.remove(habbo.getHabboInfo().getId());
    }

    public Map<Integer, Habbo> getCurrentHabbos() {
        return this.currentHabbos;
    }

    public Collection<Habbo> getHabbos() {
        return this.currentHabbos.values();
    }

    public Habbo getHabbo(RoomUnit roomUnit) {
        if (roomUnit == null) return null;
        for (Habbo habbo : this.currentHabbos.values()) {
            if (habbo.getRoomUnit() == roomUnit) return habbo;
        }
        return null;
    }

    /** A user in this room by username (case-insensitive); null otherwise. */
    public Habbo getHabbo(String username) {
        for (Habbo habbo : this.currentHabbos.values()) {
            if (habbo.getHabboInfo().getUsername().equalsIgnoreCase(username)) return habbo;
        }
        return null;
    }

    public boolean hasRights(Habbo habbo) {
        if (habbo == null) return false;
        int userId = habbo.getHabboInfo().getId();
        return userId == this.ownerId || this.rights.contains(userId) || habbo.hasPermission(Permission.ACC_ANYROOMOWNER);
    }

    /** Sends every user in the room to the hotel view. */
    public void ejectAll() {
        for (Habbo habbo : new ArrayList<>(this.currentHabbos.values())) {
            Emulator.getGameEnvironment().getRoomManager().leaveRoom(habbo);
            if (habbo.getClient() != null) habbo.getClient().sendResponse(new HotelViewComposer());
        }
    }

    // ---- bots ----

    public void addBot(Bot bot, RoomTile tile) {
        RoomUnit unit = new RoomUnit();
        unit.setRoom(this);
        unit.setLocation(tile != null ? tile : this.layout.getDoorTile());
        bot.setRoomUnit(unit);
        bot.setRoom(this);
        this.currentBots.put(bot.getId(), bot);
    }

    public void removeBot(Bot bot) {
        this.currentBots.remove(bot.getId());
    }

    public TIntObjectMap<Bot> getCurrentBots() {
        return this.currentBots;
    }

    public Bot getBot(int id) {
        return this.currentBots.get(id);
    }

    // ---- items ----

    public HabboItem getHabboItem(int id) {
        return this.items.get(id);
    }

    public Collection<HabboItem> getFloorItems() {
        return new ArrayList<>(this.items.values());
    }

    public int itemCount() {
        return this.items.size();
    }

    public THashSet<HabboItem> getItemsAt(RoomTile tile) {
        THashSet<HabboItem> result = new THashSet<>();
        if (tile == null) return result;
        for (HabboItem item : this.items.values()) {
            if (item.getX() == tile.x && item.getY() == tile.y) result.add(item);
        }
        return result;
    }

    public void addHabboItem(HabboItem item) {
        this.items.put(item.getId(), item);
        if (!this.furniOwnerNames.containsKey(item.getUserId())) {
            HabboInfo owner = Emulator.getGameEnvironment().getHabboManager().getHabboInfo(item.getUserId());
            if (owner != null) this.furniOwnerNames.put(item.getUserId(), owner.getUsername());
        }
    }

    public void removeHabboItem(HabboItem item) {
        this.items.remove(item.getId());
    }

    /** Writes the item's place and state to its items row. */
    public void updateItem(HabboItem item) {
        Emulator.getDatabase().update("UPDATE items SET room_id = ?, x = ?, y = ?, z = ?, rot = ?, extra_data = ? WHERE id = ?",
                item.getRoomId(), item.getX(), item.getY(), item.getZ(), item.getRotation(), item.getExtradata(), item.getId());
        item.needsUpdate(false);
    }

    /** Nothing to recompute in the stand-in (no pathfinding). */
    public void updateTile(RoomTile tile) {
    }

    public TIntObjectMap<String> getFurniOwnerNames() {
        return this.furniOwnerNames;
    }

    /** Floor height at x,y plus the top of the items there. */
    public double getStackHeight(short x, short y, boolean calculateHeightmap) {
        RoomTile tile = this.layout.getTile(x, y);
        if (tile == null) return 0;
        double height = tile.getZ();
        for (HabboItem item : this.getItemsAt(tile)) {
            double top = item.getZ() + (item.getBaseItem() == null ? 0 : item.getBaseItem().getHeight());
            if (top > height) height = top;
        }
        return height;
    }

    public RoomTile getRandomWalkableTile() {
        return this.layout.getRandomWalkableTile();
    }

    /** Puts the user's items back into their inventory (room_id 0). */
    public void ejectUserFurni(int userId) {
        Habbo owner = Emulator.getGameEnvironment().getHabboManager().getHabbo(userId);
        for (HabboItem item : new ArrayList<>(this.items.values())) {
            if (item.getUserId() != userId) continue;
            this.items.remove(item.getId());
            item.setRoomId(0);
            this.updateItem(item);
            this.sendComposer(new RemoveFloorItemComposer(item).compose());
            if (owner != null) owner.getInventory().getItemsComponent().addItem(item);
        }
    }

    // ---- chat and effects ----

    /**
     * A user's chat: talk and shout go to the whole room and to every bot's onUserSay; a whisper
     * goes to the speaker and, when the text starts with a username in the room, to that user.
     */
    public void talk(Habbo habbo, RoomChatMessage message, RoomChatType chatType, boolean ignoreWired) {
        // In this stub ignoreWired is never read and no wired trigger runs on chat, unlike the
        // real server, which fires say-something triggers unless ignoreWired is set.
        switch (chatType) {
            case WHISPER: {
                RoomUserWhisperComposer composer = new RoomUserWhisperComposer(message);
                if (habbo.getClient() != null) habbo.getClient().sendResponse(composer);
                String text = message.getMessage();
                String target = text.contains(" ") ? text.substring(0, text.indexOf(' ')) : text;
                Habbo other = this.getHabbo(target);
                if (other != null && other != habbo && other.getClient() != null) other.getClient().sendResponse(composer);
                return;
            }
            case SHOUT:
                this.sendComposer(new RoomUserShoutComposer(message).compose());
                break;
            default:
                this.sendComposer(new RoomUserTalkComposer(message).compose());
                break;
        }
        for (Bot bot : new ArrayList<>(this.currentBots.valueCollection())) {
            try {
                bot.onUserSay(message);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public void dance(Habbo habbo, DanceType danceType) {
        habbo.getRoomUnit().setDanceType(danceType);
        this.sendComposer(new RoomUserDanceComposer(habbo.getRoomUnit(), danceType).compose());
    }

    public void giveEffect(Habbo habbo, int effectId, int duration) {
        if (habbo != null) this.giveEffect(habbo.getRoomUnit(), effectId, duration);
    }

    /**
     * The duration argument is ignored in this stub, so the effect never ends on its own, unlike
     * the real server, which uses it to time the end of the effect.
     */
    public void giveEffect(RoomUnit roomUnit, int effectId, int duration) {
        if (roomUnit == null) return;
        roomUnit.setEffectId(effectId);
        this.sendComposer(new RoomUserEffectComposer(roomUnit, effectId).compose());
    }

    /**
     * This stub only prints the message to standard output, unlike the real server, which sends it
     * to every user in the room, so no room-wide packet here reaches a client.
     */
    public void sendComposer(ServerMessage message) {
        System.out.println("-> room:" + this.id + " " + message);
    }

    public void sendComposer(MessageComposer composer) {
        this.sendComposer(composer.compose());
    }

    /** Empties the room; users are sent out first. */
    public synchronized void dispose() {
        if (this.preventUnloading) return;
        this.ejectAll();
        this.items.clear();
        this.currentBots.clear();
        this.attributes.clear();
        this.loaded = false;
    }
}
