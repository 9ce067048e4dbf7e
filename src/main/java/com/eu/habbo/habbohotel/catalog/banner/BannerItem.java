/*
 * Holds one banner offer read from the current row of a catalog query: the row's id, banner_name,
 * currency and amount columns sit beside a Banner the caller resolved beforehand.
 */
package com.eu.habbo.habbohotel.catalog.banner;

import com.eu.habbo.habbohotel.customize.banner.Banner;

import java.sql.ResultSet;
import java.sql.SQLException;

public class BannerItem {
    private final int id;
    private final Banner banner;
    private final String bannerName;
    private final int currency;
    private final int amount;

    /**
     * Reads the row the cursor is on without moving it, so the caller must call next() first.
     */
    public BannerItem(ResultSet set, Banner banner) throws SQLException {
        this.id = set.getInt("id");
        this.banner = banner;
        this.bannerName = set.getString("banner_name");
        this.currency = set.getInt("currency");
        this.amount = set.getInt("amount");
    }

    public Banner getBanner() {
        return this.banner;
    }

    public String getBannerName() {
        return this.bannerName;
    }

    public int getCurrency() {
        return this.currency;
    }

    public int getAmount() {
        return this.amount;
    }
}
