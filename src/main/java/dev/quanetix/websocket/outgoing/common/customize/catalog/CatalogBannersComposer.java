/*
 * Builds a catalogBannersResponse message in which Gson converts the list into a nested JSON array
 * under the key bannersItems, so each BannerItem's fields become object properties.
 */
package dev.quanetix.websocket.outgoing.common.customize.catalog;

import com.eu.habbo.habbohotel.catalog.banner.BannerItem;
import com.google.gson.Gson;

import dev.quanetix.websocket.outgoing.OutgoingWebMessage;

import java.util.List;

public class CatalogBannersComposer extends OutgoingWebMessage {
    public CatalogBannersComposer(List<BannerItem> bannerItemsList) {
        super("catalogBannersResponse");
        data.add("bannersItems", new Gson().toJsonTree(bannerItemsList));
    }
}
