package dev.quanetix.data.rooms;

import java.sql.ResultSet;
import java.sql.SQLException;

/**
 * A room listed for sale. Serialized by Gson for the sale messages, so the field names are the keys
 * the client reads.
 */
public class RoomSale {
    private final int roomId;
    /**
     * -1 means credits; any other value is a points type.
     */
    private final int currency;
    private final int price;
    private final String roomName;
    private final String saleDescription;

    public RoomSale(int roomId, int currency, int price, String roomName, String saleDescription) {
        this.roomId = roomId;
        this.currency = currency;
        this.price = price;
        // Null text becomes empty, so Gson still writes the key. Gson drops null fields by
        // default.
        this.roomName = roomName == null ? "" : roomName;
        this.saleDescription = saleDescription == null ? "" : saleDescription;
    }

    /**
     * Reads one row of the room_sales table.
     */
    public RoomSale(ResultSet set) throws SQLException {
        // Column names must match those that RoomSaleManager.addRoomSale inserts into room_sales.
        this(set.getInt("room_id"),
                set.getInt("currency"),
                set.getInt("price"),
                set.getString("room_name"),
                set.getString("sale_description"));
    }

    public int getRoomId() {
        return roomId;
    }

    public int getCurrency() {
        return currency;
    }

    public int getPrice() {
        return price;
    }

    public String getRoomName() {
        return roomName;
    }

    public String getSaleDescription() {
        return saleDescription;
    }
}
