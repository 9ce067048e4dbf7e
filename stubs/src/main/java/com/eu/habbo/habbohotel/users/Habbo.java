// Stand-in for the hotel server host (not the real server): written only from how the project calls it.
package com.eu.habbo.habbohotel.users;

import com.eu.habbo.Emulator;
import com.eu.habbo.habbohotel.customize.HabboCustomize;
import com.eu.habbo.habbohotel.gameclients.GameClient;
import com.eu.habbo.habbohotel.messenger.Messenger;
import com.eu.habbo.habbohotel.rooms.Room;
import com.eu.habbo.habbohotel.rooms.RoomChatMessage;
import com.eu.habbo.habbohotel.rooms.RoomChatMessageBubbles;
import com.eu.habbo.habbohotel.rooms.RoomChatType;
import com.eu.habbo.habbohotel.rooms.RoomUnit;
import com.eu.habbo.messages.outgoing.generic.alerts.GenericAlertComposer;
import com.eu.habbo.messages.outgoing.inventory.AddHabboItemComposer;
import com.eu.habbo.messages.outgoing.inventory.AddUserBadgeComposer;
import com.eu.habbo.messages.outgoing.rooms.ForwardToRoomComposer;
import com.eu.habbo.messages.outgoing.rooms.users.RoomUserWhisperComposer;
import com.eu.habbo.messages.outgoing.users.UserCreditsComposer;
import com.eu.habbo.messages.outgoing.users.UserPointsComposer;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/** An online user. */
public class Habbo {
    private final HabboInfo habboInfo;
    private final HabboInventory inventory;
    private final Messenger messenger;
    private final HabboCustomize habboCustomize;
    private final Set<String> badges = ConcurrentHashMap.newKeySet();
    private GameClient client;
    private RoomUnit roomUnit = new RoomUnit();

    /** Usernames this user whispers to as a group (filled by the whisper-group command). */
    public List<String> whisperGroupUser = new CopyOnWriteArrayList<>();

    public Habbo(HabboInfo habboInfo) {
        this.habboInfo = habboInfo;
        this.inventory = new HabboInventory(this);
        this.messenger = new Messenger(habboInfo.getId());
        this.habboCustomize = new HabboCustomize(habboInfo.getId());
        this.loadBadges();
    }

    private void loadBadges() {
        try (Connection connection = Emulator.getDatabase().getDataSource().getConnection();
             PreparedStatement statement = connection.prepareStatement("SELECT badge_code FROM users_badges WHERE user_id = ?")) {
            statement.setInt(1, this.habboInfo.getId());
            try (ResultSet set = statement.executeQuery()) {
                while (set.next()) this.badges.add(set.getString("badge_code"));
            }
        } catch (SQLException e) {
            System.err.println("[users] badges not loaded: " + e.getMessage());
        }
    }

    public HabboInfo getHabboInfo() {
        return this.habboInfo;
    }

    public HabboStats getHabboStats() {
        return this.habboInfo.getHabboStats();
    }

    public GameClient getClient() {
        return this.client;
    }

    public void setClient(GameClient client) {
        this.client = client;
    }

    public RoomUnit getRoomUnit() {
        return this.roomUnit;
    }

    public void setRoomUnit(RoomUnit roomUnit) {
        this.roomUnit = roomUnit;
    }

    public HabboInventory getInventory() {
        return this.inventory;
    }

    public Messenger getMessenger() {
        return this.messenger;
    }

    public HabboCustomize getHabboCustomize() {
        return this.habboCustomize;
    }

    public boolean hasBadge(String code) {
        return this.badges.contains(code);
    }

    /** Gives a badge; false when the user already has it. */
    public boolean addBadge(String code) {
        if (!this.badges.add(code)) return false;
        Emulator.getDatabase().update("INSERT IGNORE INTO users_badges (user_id, badge_code) VALUES (?, ?)", this.habboInfo.getId(), code);
        this.send(new AddUserBadgeComposer(code));
        return true;
    }

    public void addFurniture(HabboItem item) {
        this.inventory.getItemsComponent().addItem(item);
        this.send(new AddHabboItemComposer(item));
    }

    public void alert(String message) {
        this.send(new GenericAlertComposer(message));
    }

    /**
     * Unlike the hotel server's Habbo, this stub fires no cancellable credits event for plug-ins
     * and has no zero-amount check; the credits are added and sent straight away.
     */
    public void giveCredits(int amount) {
        this.habboInfo.addCredits(amount);
        this.send(new UserCreditsComposer(this.habboInfo.getCredits()));
    }

    public void givePixels(int amount) {
        this.givePoints(0, amount);
    }

    /**
     * Unlike the hotel server's Habbo, which fires a points event that a plug-in can cancel or
     * change, this stub always adds the amount and sends it.
     */
    public void givePoints(int type, int amount) {
        this.habboInfo.addCurrencyAmount(type, amount);
        this.send(new UserPointsComposer(type, amount, this.habboInfo.getCurrencyAmount(type)));
    }

    /** Sends the user to a room (the client is told, and the user enters it). */
    public void goToRoom(int roomId) {
        // The hotel server's goToRoom only sends the forward message and leaves entry to the
        // client's own request; this stub also enters the room at once through
        // RoomManager.enterRoom.
        this.send(new ForwardToRoomComposer(roomId));
        Emulator.getGameEnvironment().getRoomManager().enterRoom(this, roomId);
    }

    /** Rank permission, or granted by a plug-in. */
    public boolean hasPermission(String key) {
        return this.habboInfo.getRank().hasPermission(key, false) || Emulator.getPluginManager().hasPermission(this, key);
    }

    public void talk(String message, RoomChatMessageBubbles bubble) {
        this.say(message, bubble, RoomChatType.TALK);
    }

    public void shout(String message, RoomChatMessageBubbles bubble) {
        this.say(message, bubble, RoomChatType.SHOUT);
    }

    /** A whisper from the hotel to this user only. */
    public void whisper(String message) {
        this.whisper(message, RoomChatMessageBubbles.NORMAL);
    }

    public void whisper(String message, RoomChatMessageBubbles bubble) {
        this.send(new RoomUserWhisperComposer(new RoomChatMessage(message, this, bubble)));
    }

    private void say(String message, RoomChatMessageBubbles bubble, RoomChatType type) {
        RoomChatMessage chat = new RoomChatMessage(message, this, bubble);
        Room room = this.habboInfo.getCurrentRoom();
        if (room != null) {
            room.talk(this, chat, type, false);
        } else {
            this.send(new RoomUserWhisperComposer(chat));
        }
    }

    private void send(com.eu.habbo.messages.outgoing.MessageComposer composer) {
        if (this.client != null) this.client.sendResponse(composer);
    }
}
