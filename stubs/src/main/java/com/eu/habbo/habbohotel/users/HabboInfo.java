// Stand-in for the hotel server host (not the real server): written only from how the project calls it.
package com.eu.habbo.habbohotel.users;

import com.eu.habbo.Emulator;
import com.eu.habbo.habbohotel.permissions.Rank;
import com.eu.habbo.habbohotel.rooms.Room;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * A user's row (table users) plus currencies (table users_currency: user_id, type, amount).
 * Credits, currencies and the chosen customize ids are written back to the database.
 */
public class HabboInfo {
    private final int id;
    private final String username;
    private String look;
    private String motto;
    private String gender;
    private Rank rank;
    private int credits;
    private int homeRoom;
    private int bannerId;
    private int colorId;
    private int iconId;
    private int backgroundId;
    private int borderId;
    private final Map<Integer, Integer> currencies = new ConcurrentHashMap<>();
    private final HabboStats habboStats = new HabboStats();
    private volatile Room currentRoom;

    public HabboInfo(ResultSet set) throws SQLException {
        this.id = set.getInt("id");
        this.username = set.getString("username");
        this.look = set.getString("look");
        this.motto = set.getString("motto");
        this.gender = set.getString("gender");
        this.rank = Emulator.getGameEnvironment().getPermissionsManager().getRank(set.getInt("rank"));
        this.credits = set.getInt("credits");
        this.homeRoom = set.getInt("home_room");
        this.bannerId = set.getInt("banner_id");
        this.colorId = set.getInt("color_id");
        this.iconId = set.getInt("icon_id");
        this.backgroundId = set.getInt("background_id");
        this.borderId = set.getInt("border_id");
        this.loadCurrencies();
    }

    private void loadCurrencies() {
        try (Connection connection = Emulator.getDatabase().getDataSource().getConnection();
             PreparedStatement statement = connection.prepareStatement("SELECT type, amount FROM users_currency WHERE user_id = ?")) {
            statement.setInt(1, this.id);
            try (ResultSet set = statement.executeQuery()) {
                while (set.next()) this.currencies.put(set.getInt("type"), set.getInt("amount"));
            }
        } catch (SQLException e) {
            System.err.println("[users] currencies of " + this.id + " not loaded: " + e.getMessage());
        }
    }

    public int getId() {
        return this.id;
    }

    public String getUsername() {
        return this.username;
    }

    public String getLook() {
        return this.look;
    }

    public void setLook(String look) {
        this.look = look;
    }

    public String getMotto() {
        return this.motto;
    }

    public String getGender() {
        return this.gender;
    }

    public Rank getRank() {
        return this.rank;
    }

    public void setRank(Rank rank) {
        this.rank = rank;
    }

    public int getHomeRoom() {
        return this.homeRoom;
    }

    public HabboStats getHabboStats() {
        return this.habboStats;
    }

    public Room getCurrentRoom() {
        return this.currentRoom;
    }

    public void setCurrentRoom(Room room) {
        this.currentRoom = room;
    }

    public int getCredits() {
        return this.credits;
    }

    public synchronized void addCredits(int amount) {
        this.credits += amount;
        Emulator.getDatabase().update("UPDATE users SET credits = ? WHERE id = ?", this.credits, this.id);
    }

    /** Pixels (duckets) are currency type 0. */
    public int getPixels() {
        return this.getCurrencyAmount(0);
    }

    public int getCurrencyAmount(int type) {
        return this.currencies.getOrDefault(type, 0);
    }

    public synchronized void addCurrencyAmount(int type, int amount) {
        int total = this.currencies.merge(type, amount, Integer::sum);
        Emulator.getDatabase().update("INSERT INTO users_currency (user_id, type, amount) VALUES (?, ?, ?) ON DUPLICATE KEY UPDATE amount = ?",
                this.id, type, total, total);
    }

    public int getBannerId() {
        return this.bannerId;
    }

    public void setBannerId(int bannerId) {
        this.bannerId = bannerId;
        this.save("banner_id", bannerId);
    }

    public int getColorId() {
        return this.colorId;
    }

    public void setColorId(int colorId) {
        this.colorId = colorId;
        this.save("color_id", colorId);
    }

    public int getIconId() {
        return this.iconId;
    }

    public void setIconId(int iconId) {
        this.iconId = iconId;
        this.save("icon_id", iconId);
    }

    public int getBackgroundId() {
        return this.backgroundId;
    }

    public void setBackgroundId(int backgroundId) {
        this.backgroundId = backgroundId;
        this.save("background_id", backgroundId);
    }

    public int getBorderId() {
        return this.borderId;
    }

    public void setBorderId(int borderId) {
        this.borderId = borderId;
        this.save("border_id", borderId);
    }

    // Column names are fixed strings from this class only; the value is a parameter.
    private void save(String column, int value) {
        Emulator.getDatabase().update("UPDATE users SET " + column + " = ? WHERE id = ?", value, this.id);
    }
}
