/*
 * Loads username-customization catalogues (banners, name colours, icons, backgrounds and borders)
 * from five database tables into id-keyed maps when constructed, then answers lookups by id.
 * initialize fills the maps and dispose clears them. Calling initialize again without dispose
 * overwrites entries that share an id and keeps the rest. The static helpers build HTML for styled
 * usernames. mixedColours cycles a semicolon-separated colour list over the name one character at
 * a time.
 */
package com.eu.habbo.habbohotel.customize;

import com.eu.habbo.Emulator;
import com.eu.habbo.habbohotel.customize.Username.Background;
import com.eu.habbo.habbohotel.customize.Username.BorderName;
import com.eu.habbo.habbohotel.customize.Username.ColorName;
import com.eu.habbo.habbohotel.customize.Username.IconName;
import com.eu.habbo.habbohotel.customize.banner.Banner;
import com.google.common.base.Splitter;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.HashMap;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class CustomizeManager {
    /**
     * Each map is keyed by the row's id column and is filled only by the load methods.
     */
    private final Map<Integer, Banner> banners;
    private final Map<Integer, ColorName> colorNameMap;
    private final Map<Integer, IconName> iconNameMap;
    private final Map<Integer, Background> backgroundMap;
    private final Map<Integer, BorderName> borderNameMap;
    private final Logger LOGGER = LoggerFactory.getLogger(CustomizeManager.class.getName());

    public CustomizeManager() {
        // The start time is taken before the maps are created, so the logged duration covers the
        // whole database load.
        long millis = System.currentTimeMillis();
        this.banners = new HashMap<>();
        this.colorNameMap = new HashMap<>();
        this.iconNameMap = new HashMap<>();
        this.backgroundMap = new HashMap<>();
        this.borderNameMap = new HashMap<>();
        this.initialize();
        this.LOGGER.info("Customize Manager -> Loaded! (" + (System.currentTimeMillis() - millis) + " MS)");
    }

    /**
     * Banners load first, then the four username tables. The method is synchronized, so two
     * reloads cannot interleave their puts.
     */
    public synchronized void initialize() {
        this.loadBanners();
        this.loadCustomizeUsername();
    }

    public void dispose() {
        this.banners.clear();
        this.colorNameMap.clear();
        this.iconNameMap.clear();
        this.backgroundMap.clear();
        this.borderNameMap.clear();
        this.LOGGER.info("Customize Handler -> Disposed!");
    }

    /**
     * Each row is built inside its own try, so a bad row is skipped and the rest still load. If
     * the query itself fails, the map keeps only what was read before the failure.
     */
    public void loadBanners() {
        try (Connection connection = Emulator.getDatabase().getDataSource().getConnection();
             Statement statement = connection.createStatement();
             ResultSet set = statement.executeQuery("SELECT * FROM banners ORDER BY id")) {

            while (set.next()) {
                try {
                    this.banners.put(set.getInt("id"), new Banner(set));
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        // The id 0 banner is added after the query, so it replaces any database row with id 0, and
        // getBanner(0) returns a value even when the table is empty or unreachable.
        this.banners.put(0, new Banner(0, "banner0"));

        this.LOGGER.info("Loaded " + this.banners.size() + " Banners!");
    }

    /**
     * Each of the four tables uses its own connection and try block, so a failure in one table
     * leaves the others loading normally.
     */
    public void loadCustomizeUsername() {



        try (Connection connection = Emulator.getDatabase().getDataSource().getConnection();
        Statement statement = connection.createStatement();
        ResultSet set = statement.executeQuery("SELECT * FROM customize_colors ORDER BY id")) {

            while (set.next()) {
                try {
                    this.colorNameMap.put(set.getInt("id"), new ColorName(set));
                } catch (Exception ex)
                {
                    ex.printStackTrace();
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        try (Connection connection = Emulator.getDatabase().getDataSource().getConnection();
        Statement statement = connection.createStatement();
        ResultSet set = statement.executeQuery("SELECT * FROM customize_icons ORDER BY id")) {

            while (set.next()) {
                try {
                    this.iconNameMap.put(set.getInt("id"), new IconName(set));
                } catch (Exception ex)
                {
                    ex.printStackTrace();
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        try (Connection connection = Emulator.getDatabase().getDataSource().getConnection();
        Statement statement = connection.createStatement();
        ResultSet set = statement.executeQuery("SELECT * FROM customize_background ORDER BY id")) {

            while (set.next()) {
                try {
                    this.backgroundMap.put(set.getInt("id"), new Background(set));
                } catch (Exception ex)
                {
                    ex.printStackTrace();
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        try(Connection connection = Emulator.getDatabase().getDataSource().getConnection();
            Statement statement = connection.createStatement();
            ResultSet  set = statement.executeQuery("SELECT * FROM customize_borders ORDER BY id")) {

            while (set.next()) {

                try
                {
                    this.borderNameMap.put(set.getInt("id"), new BorderName(set));
                }
                catch (Exception ex)
                {
                    ex.printStackTrace();
                }
            }
        }
        catch (Exception ex)
        {
            ex.printStackTrace();
        }

        this.LOGGER.info("Loaded Username customize!");
    }

    /**
     * Each getter returns null for an id that was not loaded.
     */
    public Banner getBanner(int id) {
        return this.banners.get(id);
    }

    public ColorName getColorName(int id) {
        return colorNameMap.get(id);
    }

    public IconName getIconName(int id) {
        return iconNameMap.get(id);
    }

    public Background getBackground(int id) {
        return backgroundMap.get(id);
    }

    public BorderName getBorderName(int id) {
        return borderNameMap.get(id);
    }

    public static String colouredUsername(String username, ColorName colourName) {

        // The colour object's data is inserted directly as the font color attribute.
        return "<font style=\"position: relative;z-index: -1;\" color=\"" + colourName.getData() + "\">" + username + "</font>";
    }

    public static String colouredUsername(String username, String colourName) {
        return "<font style=\"position: relative;z-index: -1;\" color=\"" + colourName + "\">" + username + "</font>";
    }

    /**
     * The border is drawn with 24 text-shadow copies in the border colour, one for every offset
     * from -2 to 2 on each axis except (0,0). For example, 1px 1px and -2px -1px both appear,
     * giving a two-pixel outline around the coloured name.
     */
    public static String colouredUsernameWithBorder(BorderName borderName, String colorUsername) {

        return "<span style=\"display: inline-block; position: relative;\"><strong style=\"color: transparent; z-index: -1; text-shadow: 1px 1px 0 " + borderName.getData() + ", -1px 1px 0 " + borderName.getData() + ", 1px -1px 0 " + borderName.getData() + ", -1px -1px 0 " + borderName.getData() + ", 0px 1px 0 " + borderName.getData() + ", 0px -1px 0 " + borderName.getData() + ", -1px 0px 0 " + borderName.getData() + ", 1px 0px 0 " + borderName.getData() + ", 2px 2px 0 " + borderName.getData() + ", -2px 2px 0 " + borderName.getData() + ", 2px -2px 0 " + borderName.getData() + ", -2px -2px 0 " + borderName.getData() + ", 0px 2px 0 " + borderName.getData() + ", 0px -2px 0 " + borderName.getData() + ", -2px 0px 0 " + borderName.getData() + ", 2px 0px 0 " + borderName.getData() + ", 1px 2px 0 " + borderName.getData() + ", -1px 2px 0 " + borderName.getData() + ", 1px -2px 0 " + borderName.getData() + ", -1px -2px 0 " + borderName.getData() + ", 2px 1px 0 " + borderName.getData() + ", -2px 1px 0 " + borderName.getData() + ", 2px -1px 0 " + borderName.getData() + ", -2px -1px 0 " + borderName.getData() + ";\">" + colorUsername + "</strong></span>";
    }

    /**
     * A null colour yields null. A colour with one entry wraps the whole name in a single font
     * tag. Otherwise each character receives its own font tag, and the colours repeat in order.
     */
    public static String mixedColours(String username, ColorName mixedColor) {

        if (mixedColor == null) {
            return null;
        }

        if (mixedColor.getDataLenght() == 1) {
            return colouredUsername(username, mixedColor);
        } else {

            StringBuilder mixed = new StringBuilder();
            // Splits the name into one-character strings so each character can be given its own
            // colour.
            Iterable<String> strings = Splitter.fixedLength(1).split(username);
            String[] colours = mixedColor.getData().split(";");

            // Index into the colour list. For "abcd" with colours "red;blue;green" and a length of
            // 3, the characters get red, blue, green, then red.
            int count = 0;
            for (String token : strings) {
                mixed.append(colouredUsername(token, colours[count]));
                // The index goes back to 0 after position getDataLenght()-1, so the number of
                // colours cycled is set by that length rather than by the array size.
                if (count != (mixedColor.getDataLenght() - 1)) {
                    count++;
                } else {
                    count = 0;
                }
            }

            return mixed.toString();
        }
    }
}
