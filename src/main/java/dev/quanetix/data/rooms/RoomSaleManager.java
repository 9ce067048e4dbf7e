package dev.quanetix.data.rooms;

import com.eu.habbo.habbohotel.rooms.Room;
import com.eu.habbo.habbohotel.users.Habbo;

import java.util.ArrayList;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Rooms listed for sale. The list is public because handlers iterate it and lock on it.
 */
public class RoomSaleManager {
    private final Logger LOGGER = LoggerFactory.getLogger(RoomSaleManager.class.getName());

    public List<RoomSale> roomSales = new ArrayList<>();

    public RoomSaleManager() {
        long millis = System.currentTimeMillis();
        // TODO(issue 6): load the stored sales into roomSales.
        LOGGER.info("Room Sale Manager -> Loaded! (" + (System.currentTimeMillis() - millis) + " MS)");
    }

    /**
     * Returns null when the room is not listed.
     */
    public RoomSale getRoomSale(int roomId) {
        synchronized (roomSales) {
            for (RoomSale sale : roomSales) {
                if (sale.getRoomId() == roomId) {
                    return sale;
                }
            }
        }
        return null;
    }

    /**
     * Returns true when the sale was stored and listed.
     */
    public boolean addRoomSale(int roomId, int currency, int price, String roomName, String saleDescription) {
        // TODO(issue 6): store the sale and add it to roomSales.
        return false;
    }

    /**
     * Returns true when a listed sale was removed.
     */
    public boolean removeRoomSale(int roomId) {
        // TODO(issue 6): delete the stored sale and remove it from roomSales.
        return false;
    }

    /**
     * Charges the buyer, pays the seller (ownerId) and hands the room over. The caller has already
     * checked the buyer's balance.
     */
    public boolean buyRoom(RoomSale sale, Habbo buyer, int ownerId, Room room) {
        // TODO(issue 6): charge, pay, transfer ownership and remove the sale.
        return false;
    }
}
