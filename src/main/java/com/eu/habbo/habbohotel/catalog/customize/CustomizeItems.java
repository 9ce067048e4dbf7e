/*
 * Caches the purchasable name customizations from the catalog_customize table in four maps, one
 * per type, each keyed by the row's id. loadOfferCustomize fills them by resolving each row's
 * customize_id through the game environment's customize manager, and it must run before any lookup
 * finds anything. The per-page methods filter one map by page id, while the single-item getters
 * look up one row id.
 */
package com.eu.habbo.habbohotel.catalog.customize;

import com.eu.habbo.Emulator;
import com.eu.habbo.habbohotel.catalog.customize.items.CustomizeItemBackground;
import com.eu.habbo.habbohotel.catalog.customize.items.CustomizeItemBorder;
import com.eu.habbo.habbohotel.catalog.customize.items.CustomizeItemColor;
import com.eu.habbo.habbohotel.catalog.customize.items.CustomizeItemIcon;
import com.eu.habbo.habbohotel.customize.Username.Background;
import com.eu.habbo.habbohotel.customize.Username.BorderName;
import com.eu.habbo.habbohotel.customize.Username.ColorName;
import com.eu.habbo.habbohotel.customize.Username.IconName;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class CustomizeItems {
    private final HashMap<Integer, CustomizeItemColor> customizeColorsItems;
    private final HashMap<Integer, CustomizeItemIcon> customizeIconsItems;
    private final HashMap<Integer, CustomizeItemBackground> customizeBackgroundItems;
    private final HashMap<Integer, CustomizeItemBorder> customizeBorderItems;
    private final Logger LOGGER = LoggerFactory.getLogger(CustomizeItems.class.getName());

    public CustomizeItems() {
        this.customizeColorsItems = new HashMap<>();
        this.customizeIconsItems = new HashMap<>();
        this.customizeBackgroundItems = new HashMap<>();
        this.customizeBorderItems = new HashMap<>();
    }

    /**
     * Clears all four maps and refills them in one pass over the table, so it also serves as a
     * reload.
     */
    public void loadOfferCustomize() {
        // Clearing comes first, so if the query fails partway the maps hold only the rows read
        // before the error.
        this.customizeColorsItems.clear();
        this.customizeIconsItems.clear();
        this.customizeBackgroundItems.clear();
        this.customizeBorderItems.clear();

        try (Connection connection = Emulator.getDatabase().getDataSource().getConnection()) {
            try (Statement statement = connection.createStatement()) {
                // The rows arrive sorted by id, but the maps are HashMaps, so the page lists below
                // are not guaranteed to follow this order.
                try (ResultSet set = statement.executeQuery("SELECT * FROM catalog_customize ORDER BY id")) {
                    while (set.next()) {
                        // Upper-casing with Locale.ROOT makes the type match regardless of case,
                        // e.g. "border" hits BORDER; any other type is skipped.
                        switch (set.getString("type").toUpperCase(Locale.ROOT)) {
                            case "COLOR":
                                ColorName colorName = Emulator.getGameEnvironment().getCustomizeManager().getColorName(set.getInt("customize_id"));

                                // A null lookup means the customize manager has no entry for that
                                // customize_id, and the row is dropped without a log.
                                if (colorName != null) {
                                    // Keyed by the catalog row id, not customize_id; the item
                                    // constructor reads its other columns from the same row.
                                    this.customizeColorsItems.put(set.getInt("id"), new CustomizeItemColor(set, colorName));
                                }
                                break;

                            case "ICON":
                                IconName iconName = Emulator.getGameEnvironment().getCustomizeManager().getIconName(set.getInt("customize_id"));

                                if (iconName != null) {
                                    this.customizeIconsItems.put(set.getInt("id"), new CustomizeItemIcon(set, iconName));
                                }
                                break;

                            case "BACKGROUND":
                                Background backgroundName = Emulator.getGameEnvironment().getCustomizeManager().getBackground(set.getInt("customize_id"));

                                if (backgroundName != null) {
                                    this.customizeBackgroundItems.put(set.getInt("id"), new CustomizeItemBackground(set, backgroundName));
                                }
                                break;

                            case "BORDER":
                                BorderName borderName = Emulator.getGameEnvironment().getCustomizeManager().getBorderName(set.getInt("customize_id"));

                                if (borderName != null) {
                                    this.customizeBorderItems.put(set.getInt("id"), new CustomizeItemBorder(set, borderName));
                                }
                                break;
                        }
                    }
                }
            }
        } catch (SQLException e) {
            // The error is logged and swallowed, so callers get no signal and the maps stay as
            // they were when it happened.
            LOGGER.error("Caught SQL exception", e);
        }

    }

    /**
     * Scans every color item, so cost grows with the whole map; a page with no colors gives an
     * empty list, never null. For example, two color rows with page_id 5 give a list of those two.
     */
    public List<CustomizeItemColor> getItemsColorsByPageId(int pageId) {
        List<CustomizeItemColor> items = new ArrayList<>();
        for (CustomizeItemColor item : this.customizeColorsItems.values()) {
            if (item.getPageId() == pageId) {
                items.add(item);
            }
        }
        return items;
    }

    /**
     * Same scan as for colors, over the icon map.
     */
    public List<CustomizeItemIcon> getItemsIconsByPageId(int pageId) {
        List<CustomizeItemIcon> items = new ArrayList<>();
        for (CustomizeItemIcon item : this.customizeIconsItems.values()) {
            if (item.getPageId() == pageId) {
                items.add(item);
            }
        }
        return items;
    }

    public List<CustomizeItemBackground> getItemsBackgroundsByPageId(int pageId) {
        List<CustomizeItemBackground> items = new ArrayList<>();
        for (CustomizeItemBackground item : this.customizeBackgroundItems.values()) {
            if (item.getPageId() == pageId) {
                items.add(item);
            }
        }
        return items;
    }

    public List<CustomizeItemBorder> getItemsBordersByPageId(int pageId) {
        List<CustomizeItemBorder> items = new ArrayList<>();
        for (CustomizeItemBorder item : this.customizeBorderItems.values()) {
            if (item.getPageId() == pageId) {
                items.add(item);
            }
        }
        return items;
    }

    /**
     * Takes the catalog row id and returns null when no loaded row has it.
     */
    public CustomizeItemColor getItemColor(int itemColorId) {
        return this.customizeColorsItems.get(itemColorId);
    }

    public CustomizeItemIcon getItemIcon(int itemIconId) {
        return this.customizeIconsItems.get(itemIconId);
    }

    /**
     * Looks an item up by its catalog_customize row id, not by customize_id;
     * returns null when the id is unknown.
     */
    public CustomizeItemBackground getItemBackground(int itemBackgroundId) {
        return this.customizeBackgroundItems.get(itemBackgroundId);
    }

    /**
     * Same lookup by row id as the other getters, null when absent.
     */
    public CustomizeItemBorder getItemBorder(int itemBorderId) {
        return this.customizeBorderItems.get(itemBorderId);
    }
}
