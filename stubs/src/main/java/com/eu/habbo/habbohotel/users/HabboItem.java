// Stand-in for the hotel server host (not the real server): written only from how the project calls it.
package com.eu.habbo.habbohotel.users;

import com.eu.habbo.habbohotel.gameclients.GameClient;
import com.eu.habbo.habbohotel.items.Item;
import com.eu.habbo.habbohotel.rooms.Room;
import com.eu.habbo.habbohotel.rooms.RoomUnit;

import java.sql.ResultSet;
import java.sql.SQLException;

/**
 * A furniture item (table items: id, user_id, room_id, item_id, x, y, z, rot, extra_data,
 * wired_data). room_id 0 means it is in the owner's inventory.
 */
public class HabboItem {
    private final int id;
    private int userId;
    private int roomId;
    private final Item baseItem;
    private String extradata;
    private short x;
    private short y;
    private double z;
    private int rotation;
    private final int limitedStack;
    private final int limitedSells;
    private boolean needsUpdate;

    public HabboItem(ResultSet set, Item baseItem) throws SQLException {
        this.id = set.getInt("id");
        this.userId = set.getInt("user_id");
        this.roomId = set.getInt("room_id");
        this.baseItem = baseItem;
        String data = set.getString("extra_data");
        this.extradata = data == null ? "" : data;
        this.x = set.getShort("x");
        this.y = set.getShort("y");
        this.z = set.getDouble("z");
        this.rotation = set.getInt("rot");
        this.limitedStack = 0;
        this.limitedSells = 0;
    }

    public HabboItem(int id, int userId, Item baseItem, String extradata, int limitedStack, int limitedSells) {
        this.id = id;
        this.userId = userId;
        this.roomId = 0;
        this.baseItem = baseItem;
        this.extradata = extradata == null ? "" : extradata;
        this.limitedStack = limitedStack;
        this.limitedSells = limitedSells;
    }

    public int getId() {
        return this.id;
    }

    public int getUserId() {
        return this.userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public int getRoomId() {
        return this.roomId;
    }

    public void setRoomId(int roomId) {
        this.roomId = roomId;
    }

    public Item getBaseItem() {
        return this.baseItem;
    }

    public String getExtradata() {
        return this.extradata;
    }

    public void setExtradata(String extradata) {
        this.extradata = extradata == null ? "" : extradata;
    }

    /** The item's custom data; in the stand-in it is the extra_data column. */
    public String getCustomData() {
        return this.extradata;
    }

    public short getX() {
        return this.x;
    }

    public void setX(short x) {
        this.x = x;
    }

    public short getY() {
        return this.y;
    }

    public void setY(short y) {
        this.y = y;
    }

    public double getZ() {
        return this.z;
    }

    public void setZ(double z) {
        this.z = z;
    }

    public int getRotation() {
        return this.rotation;
    }

    public void setRotation(int rotation) {
        this.rotation = rotation;
    }

    public int getLimitedStack() {
        return this.limitedStack;
    }

    public int getLimitedSells() {
        return this.limitedSells;
    }

    public boolean needsUpdate() {
        return this.needsUpdate;
    }

    public void needsUpdate(boolean value) {
        this.needsUpdate = value;
    }

    /** A click on the item in a room; plain items do nothing. */
    public void onClick(GameClient client, Room room, Object[] objects) throws Exception {
    }

    /** A user stepping on the item; plain items do nothing. */
    public void onWalk(RoomUnit roomUnit, Room room, Object[] objects) throws Exception {
    }

    public boolean canToggle(Habbo habbo, Room room) {
        return room != null && room.hasRights(habbo);
    }

    public boolean isUsable() {
        return this.baseItem != null && this.baseItem.getStateCount() > 1;
    }
}
