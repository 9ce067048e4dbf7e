// Stand-in for the hotel server host (not the real server): written only from how the project calls it.
package com.eu.habbo.habbohotel.bots;

import com.eu.habbo.habbohotel.rooms.Room;
import com.eu.habbo.habbohotel.rooms.RoomChatMessage;
import com.eu.habbo.habbohotel.rooms.RoomChatType;
import com.eu.habbo.habbohotel.rooms.RoomUnit;
import com.eu.habbo.habbohotel.users.Habbo;
import com.eu.habbo.messages.outgoing.rooms.users.BotChatComposer;

import java.sql.ResultSet;
import java.sql.SQLException;

/** A bot (table bots: id, user_id, room_id, name, motto, look, type, x, y). */
public class Bot {
    private int id;
    private int ownerId;
    private int roomId;
    private String name = "";
    private String motto = "";
    private String look = "";
    private String type = "generic";
    private RoomUnit roomUnit = new RoomUnit();
    private Room room;

    public Bot() {
    }

    /**
     * Only these columns are read here; the real bot also reads its position, gender, chat lines
     * and more, so x and y stay at the room unit's defaults.
     */
    public Bot(ResultSet set) throws SQLException {
        this.id = set.getInt("id");
        this.ownerId = set.getInt("user_id");
        this.roomId = set.getInt("room_id");
        this.name = set.getString("name");
        this.motto = set.getString("motto");
        this.look = set.getString("look");
        this.type = set.getString("type");
    }

    /** Called by the room for every user chat line (talk or shout); plain bots ignore it. */
    public void onUserSay(RoomChatMessage message) {
    }

    public void talk(String message) {
        if (this.room != null) this.room.sendComposer(new BotChatComposer(this, RoomChatType.TALK, message).compose());
    }

    public void shout(String message) {
        if (this.room != null) this.room.sendComposer(new BotChatComposer(this, RoomChatType.SHOUT, message).compose());
    }

    public void whisper(String message, Habbo habbo) {
        if (habbo != null && habbo.getClient() != null) habbo.getClient().sendResponse(new BotChatComposer(this, RoomChatType.WHISPER, message));
    }

    public int getId() {
        return this.id;
    }

    public int getOwnerId() {
        return this.ownerId;
    }

    public int getRoomId() {
        return this.roomId;
    }

    public void setRoomId(int roomId) {
        this.roomId = roomId;
    }

    public String getName() {
        return this.name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getMotto() {
        return this.motto;
    }

    public void setMotto(String motto) {
        this.motto = motto;
    }

    public String getLook() {
        return this.look;
    }

    public void setLook(String look) {
        this.look = look;
    }

    public String getType() {
        return this.type;
    }

    public RoomUnit getRoomUnit() {
        return this.roomUnit;
    }

    public void setRoomUnit(RoomUnit roomUnit) {
        this.roomUnit = roomUnit;
    }

    public Room getRoom() {
        return this.room;
    }

    public void setRoom(Room room) {
        this.room = room;
        if (room != null) this.roomId = room.getId();
    }
}
