/*
 * Describes one catalog offer for a username icon. It takes its fields from the ResultSet row
 * under the cursor and its IconName from the caller, and nothing changes after construction.
 */
package com.eu.habbo.habbohotel.catalog.customize.items;

import com.eu.habbo.habbohotel.customize.Username.IconName;

import java.sql.ResultSet;
import java.sql.SQLException;

public class CustomizeItemIcon {
    private final int id;
    private final int pageId;
    private final String customizeName;
    private final IconName iconName;
    private final int currency;
    private final int amount;
    private final String type;

    /**
     * Needs the cursor on a valid row. A misnamed or absent column throws SQLException, while NULL
     * int columns read as 0 and NULL strings as null.
     */
    public CustomizeItemIcon(ResultSet set, IconName iconName) throws SQLException {
        this.id = set.getInt("id");
        this.pageId = set.getInt("page_id");
        this.customizeName = set.getString("customize_name");
        this.iconName = iconName;
        this.currency = set.getInt("currency");
        this.amount = set.getInt("amount");
        this.type = set.getString("type");
    }

    public int getId() {
        return id;
    }

    public int getPageId() {
        return pageId;
    }

    public String getCustomizeName() {
        return customizeName;
    }

    public IconName getIconName() {
        return iconName;
    }

    public int getCurrency() {
        return currency;
    }

    public int getAmount() {
        return amount;
    }

    public String getType() {
        return type;
    }
}
