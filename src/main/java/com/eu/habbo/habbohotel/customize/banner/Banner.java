package com.eu.habbo.habbohotel.customize.banner;

import java.sql.ResultSet;
import java.sql.SQLException;

/**
 * A profile banner. Serialized by Gson (banner lists and catalog offers), so the field names are
 * the keys the client reads.
 */
public class Banner {
    private final int id;
    private final String bannerCode;

    /**
     * Reads one row of the banners table.
     */
    public Banner(ResultSet set) throws SQLException {
        // Needs the columns id and banner_code.
        this(set.getInt("id"), set.getString("banner_code"));
    }

    /**
     * Builds a banner without a database row. A null code is stored as "", so getBannerCode never
     * returns null.
     */
    public Banner(int id, String bannerCode) {
        this.id = id;
        // Never null, because the code is sent in a JsonPrimitive.
        this.bannerCode = bannerCode == null ? "" : bannerCode;
    }

    public int getId() {
        return id;
    }

    public String getBannerCode() {
        return bannerCode;
    }
}
