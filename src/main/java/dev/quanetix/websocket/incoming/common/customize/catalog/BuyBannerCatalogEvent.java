/*
 * Handles buying a banner from the catalog over the websocket. The catalog BannerItem supplies the
 * price and currency code, and the linked banner must still exist in the CustomizeManager and not
 * be owned yet before anything is charged. After a successful charge, addBanner decides the
 * outcome: on true the banner set is reloaded, a success alert is shown and the full banner list
 * is sent back in a BannersComposer; on false the charge is returned through
 * BuyCustomizeCatalogEvent.refund. Failed ownership or balance checks only produce an alert.
 */
package dev.quanetix.websocket.incoming.common.customize.catalog;

import com.eu.habbo.Emulator;
import com.eu.habbo.habbohotel.catalog.banner.BannerItem;
import com.eu.habbo.habbohotel.customize.banner.Banner;
import com.eu.habbo.habbohotel.users.Habbo;

import dev.quanetix.websocket.client.WebSocketClient;
import dev.quanetix.websocket.incoming.IncomingWebMessage;
import dev.quanetix.websocket.outgoing.common.customize.BannersComposer;

import java.util.ArrayList;
import java.util.List;

public class BuyBannerCatalogEvent extends IncomingWebMessage<BuyBannerCatalogEvent.BuyBannerCatalogEventJSON> {

    public BuyBannerCatalogEvent() {
        super(BuyBannerCatalogEventJSON.class);
    }

    @Override
    public void handle(WebSocketClient webClient, BuyBannerCatalogEventJSON message) throws InterruptedException {
        if(webClient.getHabbo() != null) {
            // An unknown catalog item id ends the request with no reply.
            BannerItem bannerItem = Emulator.getGameEnvironment().getCatalogManager().getBannerItemId(message.bannerItemId);
            if (bannerItem != null) {

                Habbo habbo = webClient.getHabbo();

                int currency = bannerItem.getCurrency();
                int amount = bannerItem.getAmount();
                boolean purchase = false;

                // A banner missing from the CustomizeManager also ends it silently, before any
                // charge.
                if(Emulator.getGameEnvironment().getCustomizeManager().getBanner(bannerItem.getBanner().getId()) != null) {
                    if (!habbo.getHabboCustomize().hasBanner(bannerItem.getBanner().getId())) {
                        // -1 checks credits, 0 pixels, and 5 and 104 the points of that type. With
                        // 25 credits and a price of 30, 25 >= 30 fails, nothing is taken and
                        // purchase stays false; any other code also leaves it false.
                        switch (currency) {
                            case -1:
                                if (habbo.getHabboInfo().getCredits() >= amount) {
                                    habbo.giveCredits(-amount);
                                    purchase = true;
                                }
                                break;
                            case 0:
                                if (habbo.getHabboInfo().getPixels() >= amount) {
                                    habbo.givePixels(-amount);
                                    purchase = true;
                                }
                                break;
                            case 5:
                                if (habbo.getHabboInfo().getCurrencyAmount(5) >= amount) {
                                    habbo.givePoints(5, -amount);
                                    purchase = true;
                                }
                                break;
                            case 104:
                                if (habbo.getHabboInfo().getCurrencyAmount(104) >= amount) {
                                    habbo.givePoints(104, -amount);
                                    purchase = true;
                                }
                                break;
                        }

                        if (purchase) {
                            // Currency has already been taken at this point; if addBanner returns
                            // false no banner is granted and the currency is given back.
                            if(habbo.getHabboCustomize().addBanner(bannerItem.getBanner().getId())) {
                                // Reload before reading getBanners so the list sent next includes
                                // the new banner.
                                habbo.getHabboCustomize().loadBanners();

                                habbo.alert(Emulator.getTexts().getValue("customize.banner_buy.success", "Banner purchased and added to your banner inventory."));

                                // The map's values are copied into a list for the composer.
                                List<Banner> bannerList = new ArrayList<>(webClient.getHabbo().getHabboCustomize().getBanners().values());

                                webClient.sendMessage(new BannersComposer(bannerList));
                                return;
                            }
                            // Refund uses the same currency code and amount that were charged
                            // above.
                            BuyCustomizeCatalogEvent.refund(habbo, currency, amount);
                            habbo.alert(Emulator.getTexts().getValue("customize.banner_buy.failed", "The banner could not be added, your coins were refunded."));
                        } else {
                            habbo.alert(Emulator.getTexts().getValue("customize.banner_buy.error", "You don't have enough coins to buy this banner!"));
                            return;
                        }
                    } else {
                        habbo.alert(Emulator.getTexts().getValue("customize.banner_buy.owned", "You already own this banner in your inventory."));
                        return;
                    }
                }
            }
        }
    }

    /**
     * bannerItemId is a catalog item id, not a banner id; the banner comes from the item.
     */
    static class BuyBannerCatalogEventJSON {
        int bannerItemId;
    }
}
