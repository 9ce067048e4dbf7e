/*
 * Keeps one user's owned banners and four kinds of username styles in memory. The maps are filled
 * from the database when the object is built, and refilled only when loadBanners or
 * loadUsernameCustomize is called again. Each loader asks the customize manager to turn a stored
 * id into its definition, so the maps hold the manager's objects and drop any id it cannot
 * resolve. The add and remove methods go through write and change only the tables, so every has
 * check answers from the last load until a reload follows a successful write. Database errors are
 * printed and swallowed throughout.
 */
package com.eu.habbo.habbohotel.customize;

import com.eu.habbo.Emulator;
import com.eu.habbo.habbohotel.customize.Username.Background;
import com.eu.habbo.habbohotel.customize.Username.BorderName;
import com.eu.habbo.habbohotel.customize.Username.ColorName;
import com.eu.habbo.habbohotel.customize.Username.IconName;
import com.eu.habbo.habbohotel.customize.banner.Banner;
import com.eu.habbo.habbohotel.users.Habbo;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The banners and username styles (colours, icons, backgrounds, borders) one user owns, keyed by
 * id. add and remove only write storage; callers reload afterwards. Ownership is stored in
 * users_banners (user_id, banner_id) and users_customize (user_id, type, customize_id), with type
 * COLOR, ICON, BACKGROUND or BORDER.
 */
public class HabboCustomize {
    /**
     * Fixed at construction; every query and write binds it as the first parameter, so all reads
     * and writes stay scoped to this user.
     */
    private final int userId;
    /**
     * Keyed by the id the resolved banner reports. The concurrent maps let readers iterate while a
     * loader clears and refills them, but a reader in the middle of a reload can see an empty or
     * partial map.
     */
    private final Map<Integer, Banner> banners = new ConcurrentHashMap<>();
    private final Map<Integer, ColorName> colorNameMap = new ConcurrentHashMap<>();
    private final Map<Integer, IconName> iconNameMap = new ConcurrentHashMap<>();
    private final Map<Integer, Background> backgroundMap = new ConcurrentHashMap<>();
    private final Map<Integer, BorderName> borderNameMap = new ConcurrentHashMap<>();

    /**
     * Loads both groups at once, so building the object costs two queries, each on its own pooled
     * connection.
     */
    public HabboCustomize(int userId) {
        this.userId = userId;
        this.loadBanners();
        this.loadUsernameCustomize();
    }

    /**
     * A null habbo, or one without info, gives user id 0, and the object then loads whatever rows
     * are stored under id 0.
     */
    public HabboCustomize(Habbo habbo) {
        this(habbo != null && habbo.getHabboInfo() != null ? habbo.getHabboInfo().getId() : 0);
    }

    /**
     * Shared by the four add methods; only the type value bound by write differs.
     */
    private static final String INSERT_CUSTOMIZE = "INSERT INTO users_customize (user_id, type, customize_id) VALUES (?, ?, ?)";

    /**
     * Runs one statement with the user id, the type when given, then the id; true when it changed
     * a row.
     */
    private boolean write(String sql, String type, int id) {
        try (Connection connection = Emulator.getDatabase().getDataSource().getConnection();
             PreparedStatement statement = connection.prepareStatement(sql)) {
            // Parameters are bound by position. With a type, addColorName(7) binds (userId,
            // "COLOR", 7); without one, removeBanner(3) binds (userId, 3). The placeholders in
            // each SQL string must follow that order.
            int index = 1;
            statement.setInt(index++, this.userId);
            if (type != null) statement.setString(index++, type);
            statement.setInt(index, id);
            // executeUpdate gives the changed row count, so a delete that matches nothing returns
            // false, the same as a failure.
            return statement.executeUpdate() > 0;
        } catch (SQLException e) {
            e.printStackTrace();
            return false;
        }
    }

    public int getUserId() {
        return userId;
    }

    /**
     * Reflects the last load only; a banner added by a successful addBanner is not seen here until
     * loadBanners runs.
     */
    public boolean hasBanner(int bannerId) {
        return banners.containsKey(bannerId);
    }

    /**
     * False when the row cannot be written, e.g. the user already owns the banner.
     */
    public boolean addBanner(int bannerId) {
        return this.write("INSERT INTO users_banners (user_id, banner_id) VALUES (?, ?)", null, bannerId);
    }

    /**
     * False when the user does not own the banner.
     */
    public boolean removeBanner(int bannerId) {
        return this.write("DELETE FROM users_banners WHERE user_id = ? AND banner_id = ?", null, bannerId);
    }

    /**
     * Replaces the in-memory map; owned ids the customize manager does not know are skipped.
     */
    public void loadBanners() {
        CustomizeManager manager = Emulator.getGameEnvironment().getCustomizeManager();
        // Cleared before the query, so if the query then fails the map stays empty or holds only
        // the rows read before the error.
        this.banners.clear();
        try (Connection connection = Emulator.getDatabase().getDataSource().getConnection();
             PreparedStatement statement = connection.prepareStatement("SELECT banner_id FROM users_banners WHERE user_id = ?")) {
            statement.setInt(1, this.userId);
            try (ResultSet set = statement.executeQuery()) {
                while (set.next()) {
                    Banner banner = manager.getBanner(set.getInt("banner_id"));
                    if (banner != null) {
                        this.banners.put(banner.getId(), banner);
                    }
                }
            }
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns the live map, not a copy; each reload clears and refills it in place, so changes
     * made by callers last only until then.
     */
    public Map<Integer, Banner> getBanners() {
        return banners;
    }

    public boolean hasColorName(int id) {
        return colorNameMap.containsKey(id);
    }

    public boolean hasIconName(int id) {
        return iconNameMap.containsKey(id);
    }

    public boolean hasBackground(int id) {
        return backgroundMap.containsKey(id);
    }

    public boolean hasBorderName(int id) {
        return borderNameMap.containsKey(id);
    }

    public boolean addColorName(int id) {
        return this.write(INSERT_CUSTOMIZE, "COLOR", id);
    }

    public boolean addIconName(int id) {
        return this.write(INSERT_CUSTOMIZE, "ICON", id);
    }

    public boolean addBackground(int id) {
        return this.write(INSERT_CUSTOMIZE, "BACKGROUND", id);
    }

    public boolean addBorderName(int id) {
        return this.write(INSERT_CUSTOMIZE, "BORDER", id);
    }

    /**
     * Replaces the four maps; rows of another type or with an id the customize manager does not
     * know are skipped.
     */
    public void loadUsernameCustomize() {
        CustomizeManager manager = Emulator.getGameEnvironment().getCustomizeManager();
        // All four maps are cleared before the query, so a failure leaves every style map empty or
        // partly filled.
        this.colorNameMap.clear();
        this.iconNameMap.clear();
        this.backgroundMap.clear();
        this.borderNameMap.clear();
        try (Connection connection = Emulator.getDatabase().getDataSource().getConnection();
             PreparedStatement statement = connection.prepareStatement("SELECT type, customize_id FROM users_customize WHERE user_id = ?")) {
            statement.setInt(1, this.userId);
            try (ResultSet set = statement.executeQuery()) {
                while (set.next()) {
                    int id = set.getInt("customize_id");
                    switch (set.getString("type")) {
                        case "COLOR":
                            // The manager lookup runs twice for a kept row. A row whose id the
                            // manager does not resolve is dropped, and the map key is the stored
                            // customize_id.
                            if (manager.getColorName(id) != null) this.colorNameMap.put(id, manager.getColorName(id));
                            break;
                        case "ICON":
                            if (manager.getIconName(id) != null) this.iconNameMap.put(id, manager.getIconName(id));
                            break;
                        case "BACKGROUND":
                            if (manager.getBackground(id) != null) this.backgroundMap.put(id, manager.getBackground(id));
                            break;
                        case "BORDER":
                            if (manager.getBorderName(id) != null) this.borderNameMap.put(id, manager.getBorderName(id));
                            break;
                    }
                }
            }
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    /**
     * Like the other style getters, returns the live map that loadUsernameCustomize clears and
     * refills.
     */
    public Map<Integer, ColorName> getColorNameMap() {
        return colorNameMap;
    }

    public Map<Integer, IconName> getIconNameMap() {
        return iconNameMap;
    }

    public Map<Integer, Background> getBackgroundMap() {
        return backgroundMap;
    }

    public Map<Integer, BorderName> getBorderNameMap() {
        return borderNameMap;
    }
}
