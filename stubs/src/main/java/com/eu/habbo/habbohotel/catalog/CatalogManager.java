// Stand-in for the hotel server host (not the real server): written only from how the project calls it.
package com.eu.habbo.habbohotel.catalog;

import com.eu.habbo.Emulator;
import com.eu.habbo.habbohotel.catalog.banner.BannerItem;
import com.eu.habbo.habbohotel.catalog.banner.BannerItems;
import com.eu.habbo.habbohotel.catalog.customize.CustomizeItems;
import com.eu.habbo.habbohotel.customize.banner.Banner;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The catalog parts the project uses: customize offers (catalog_customize, loaded by the
 * project's CustomizeItems) and banner offers (table catalog_banners: id, page_id, banner_id,
 * banner_name, currency, amount), grouped per page.
 */
public class CatalogManager {
    private final Map<Integer, BannerItems> offerBanners = new ConcurrentHashMap<>();
    private final Map<Integer, BannerItem> bannerItems = new ConcurrentHashMap<>();
    private final CustomizeItems offerCustomizes = new CustomizeItems();

    public void load() {
        this.offerCustomizes.loadOfferCustomize();
        this.loadBannerOffers();
    }

    public void loadBannerOffers() {
        this.offerBanners.clear();
        this.bannerItems.clear();
        try (Connection connection = Emulator.getDatabase().getDataSource().getConnection();
             Statement statement = connection.createStatement();
             ResultSet set = statement.executeQuery("SELECT * FROM catalog_banners ORDER BY id")) {
            while (set.next()) {
                Banner banner = Emulator.getGameEnvironment().getCustomizeManager().getBanner(set.getInt("banner_id"));
                if (banner == null) continue;
                int pageId = set.getInt("page_id");
                BannerItems page = this.offerBanners.get(pageId);
                if (page == null) {
                    page = new BannerItems(set, banner);
                    this.offerBanners.put(pageId, page);
                } else {
                    page.addBannerItem(set, banner);
                }
                this.bannerItems.put(set.getInt("id"), page.getBannersItems().get(set.getInt("id")));
            }
        } catch (SQLException e) {
            System.err.println("[catalog] banner offers not loaded: " + e.getMessage());
        }
    }

    /** Banner offers by catalog page id. */
    public Map<Integer, BannerItems> getOfferBanners() {
        return this.offerBanners;
    }

    /** A banner offer by its catalog_banners id; null if unknown. */
    public BannerItem getBannerItemId(int id) {
        return this.bannerItems.get(id);
    }

    public CustomizeItems getOfferCustomizes() {
        return this.offerCustomizes;
    }
}
