/*
 * Sends the banner offers of one catalog page, looked up by pageId in the catalog manager's banner
 * offer map, to a client with a Habbo attached.
 */
package dev.quanetix.websocket.incoming.common.customize.catalog;

import com.eu.habbo.Emulator;
import com.eu.habbo.habbohotel.catalog.banner.BannerItems;

import dev.quanetix.websocket.client.WebSocketClient;
import dev.quanetix.websocket.incoming.IncomingWebMessage;
import dev.quanetix.websocket.outgoing.common.customize.catalog.CatalogBannersComposer;

import java.util.ArrayList;

public class GetBannersCatalogEvent extends IncomingWebMessage<GetBannersCatalogEvent.GetBannersCatalogEventJSON> {


    public GetBannersCatalogEvent() {
        super(GetBannersCatalogEventJSON.class);
    }

    @Override
    public void handle(WebSocketClient webClient, GetBannersCatalogEventJSON message) throws InterruptedException {
        if(webClient.getHabbo() != null) {
            // A page with no entry gets no reply.
            BannerItems bannerItems = Emulator.getGameEnvironment().getCatalogManager().getOfferBanners().get(message.pageId);
            if(bannerItems != null) {
                // The offer map's values are copied into a new ArrayList, so the composer gets a
                // list in the map's iteration order.
                webClient.sendMessage(new CatalogBannersComposer(new ArrayList<>(bannerItems.getBannersItems().values())));
                return;
            }
        }
    }

    static class GetBannersCatalogEventJSON {
        /**
         * pageId is the key into getOfferBanners.
         */
        int pageId;
    }
}
