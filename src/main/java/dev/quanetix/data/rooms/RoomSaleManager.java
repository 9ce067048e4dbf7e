package dev.quanetix.data.rooms;

import com.eu.habbo.Emulator;
import com.eu.habbo.habbohotel.rooms.Room;
import com.eu.habbo.habbohotel.users.Habbo;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Rooms listed for sale. The list is public because handlers iterate it and lock on it.
 */
public class RoomSaleManager {
    private final Logger LOGGER = LoggerFactory.getLogger(RoomSaleManager.class.getName());

    /**
     * Guard every access with synchronized (roomSales); ArrayList itself is not thread-safe.
     */
    public List<RoomSale> roomSales = new ArrayList<>();

    public RoomSaleManager() {
        long millis = System.currentTimeMillis();
        // The sales stored in room_sales are listed again at start; a bad row is skipped.
        try (Connection conn = Emulator.getDatabase().getDataSource().getConnection()) {
            try (Statement s = conn.createStatement()) {
                try (ResultSet set = s.executeQuery("SELECT * FROM room_sales")) {
                    while (set.next()) {
                        try {
                            roomSales.add(new RoomSale(set));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        LOGGER.info("Room Sale Manager -> Loaded! (" + (System.currentTimeMillis() - millis) + " MS)");
    }

    /**
     * Returns null when the room is not listed.
     */
    public RoomSale getRoomSale(int roomId) {
        // If a room is listed twice, the first match is returned.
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
        // The row is stored first and listed after. A failed insert leaves the list unchanged and
        // returns false. An existing listing for the room is not checked.
        RoomSale sale = new RoomSale(roomId, currency, price, roomName, saleDescription);

        try (Connection conn = Emulator.getDatabase().getDataSource().getConnection()) {
            try (PreparedStatement stmt = conn.prepareStatement("INSERT INTO room_sales (room_id, currency, price, room_name, sale_description) VALUES (?, ?, ?, ?, ?)")) {
                stmt.setInt(1, sale.getRoomId());
                stmt.setInt(2, sale.getCurrency());
                stmt.setInt(3, sale.getPrice());
                stmt.setString(4, sale.getRoomName());
                stmt.setString(5, sale.getSaleDescription());
                stmt.executeUpdate();
            }
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }

        // Only the list update is locked; the insert runs outside the lock.
        synchronized (roomSales) {
            roomSales.add(sale);
        }
        return true;
    }

    /**
     * Returns true when a listed sale was removed.
     */
    public boolean removeRoomSale(int roomId) {
        // A failed delete keeps the listing and returns false. removeIf drops every listing of the
        // room. It returns false when none was listed, even if rows were deleted.
        try (Connection conn = Emulator.getDatabase().getDataSource().getConnection()) {
            try (PreparedStatement stmt = conn.prepareStatement("DELETE FROM room_sales WHERE room_id = ?")) {
                stmt.setInt(1, roomId);
                stmt.executeUpdate();
            }
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }

        synchronized (roomSales) {
            return roomSales.removeIf(sale -> sale.getRoomId() == roomId);
        }
    }

    /**
     * Charges the buyer, pays the seller (ownerId) and hands the room over. The caller has already
     * checked the buyer's balance.
     */
    public boolean buyRoom(RoomSale sale, Habbo buyer, int ownerId, Room room) {
        // Null here is treated as an offline seller below.
        Habbo seller = Emulator.getGameEnvironment().getHabboManager().getHabbo(ownerId);

        // A currency of -1 is credits, any other value a points type, as in the buyer's check.
        if (sale.getCurrency() == -1) {
            // A negative amount charges the buyer; no balance is checked in this method.
            buyer.giveCredits(-sale.getPrice());
        } else {
            buyer.givePoints(sale.getCurrency(), -sale.getPrice());
        }

        // An online seller is paid through the hotel; an offline seller's stored balance is raised.
        if (seller != null) {
            if (sale.getCurrency() == -1) {
                seller.giveCredits(sale.getPrice());
            } else {
                seller.givePoints(sale.getCurrency(), sale.getPrice());
            }
        } else {
            // A failure here is only printed; the room still changes hands below.
            try (Connection conn = Emulator.getDatabase().getDataSource().getConnection()) {
                if (sale.getCurrency() == -1) {
                    try (PreparedStatement stmt = conn.prepareStatement("UPDATE users SET credits = credits + ? WHERE id = ?")) {
                        stmt.setInt(1, sale.getPrice());
                        stmt.setInt(2, ownerId);
                        stmt.executeUpdate();
                    }
                } else {
                    // Parameters 3 and 4 both carry the price: the first is the amount of a new
                    // row, the second is added to an existing amount. This relies on a unique key
                    // over user_id and type.
                    try (PreparedStatement stmt = conn.prepareStatement("INSERT INTO users_currency (user_id, type, amount) VALUES (?, ?, ?) ON DUPLICATE KEY UPDATE amount = amount + ?")) {
                        stmt.setInt(1, ownerId);
                        stmt.setInt(2, sale.getCurrency());
                        stmt.setInt(3, sale.getPrice());
                        stmt.setInt(4, sale.getPrice());
                        stmt.executeUpdate();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // Ownership changes before the listing is removed. The return value reports only the
        // removal.
        room.setOwner(buyer.getHabboInfo().getId(), buyer.getHabboInfo().getUsername());

        return removeRoomSale(room.getId());
    }
}
