/*
 * Groups banner offers by catalog page: the constructor takes page_id and the first offer from one
 * row, and addBannerItem adds later rows keyed by their id.
 */
package com.eu.habbo.habbohotel.catalog.banner;

import com.eu.habbo.habbohotel.customize.banner.Banner;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.HashMap;

public class BannerItems {
    private final int pageId;
    private final HashMap<Integer, BannerItem> bannersItems;

    public BannerItems(ResultSet set, Banner banner) throws SQLException {
        this.bannersItems = new HashMap<>();
        this.pageId = set.getInt("page_id");
        this.bannersItems.put(set.getInt("id"), new BannerItem(set, banner));
    }

    /**
     * page_id is not checked here, and a repeated id replaces the earlier offer.
     */
    public void addBannerItem(ResultSet set, Banner banner) throws SQLException {
        this.bannersItems.put(set.getInt("id"), new BannerItem(set, banner));
    }

    public int getPageId() {
        return this.pageId;
    }

    public HashMap<Integer, BannerItem> getBannersItems() {
        return this.bannersItems;
    }
}
