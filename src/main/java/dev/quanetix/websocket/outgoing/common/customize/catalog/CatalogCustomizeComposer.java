/*
 * Builds a catalogCustomizeResponse message listing the customize offers on one catalog page for
 * one of four kinds: color, icon, background or border. The kind decides which catalog manager
 * lookup runs and which key the list is stored under. A recognised kind adds one list property,
 * and any other kind adds none.
 */
package dev.quanetix.websocket.outgoing.common.customize.catalog;

import com.eu.habbo.Emulator;
import com.eu.habbo.habbohotel.catalog.customize.items.CustomizeItemBackground;
import com.eu.habbo.habbohotel.catalog.customize.items.CustomizeItemBorder;
import com.eu.habbo.habbohotel.catalog.customize.items.CustomizeItemColor;
import com.eu.habbo.habbohotel.catalog.customize.items.CustomizeItemIcon;
import com.google.gson.Gson;

import dev.quanetix.websocket.outgoing.OutgoingWebMessage;

import java.util.List;
import java.util.Locale;

public class CatalogCustomizeComposer extends OutgoingWebMessage {
    public CatalogCustomizeComposer(int pageId, String typeCustomize) {
        super("catalogCustomizeResponse");

        // Matching ignores case through Locale.ROOT, so "border" becomes "BORDER" and selects the
        // border case whatever the server's default locale is. A null kind throws here, and an
        // unmatched kind falls through without adding any data.
        switch (typeCustomize.toUpperCase(Locale.ROOT)) {
            case "COLOR":
                // Each case queries the same page id and serialises the result as a nested JSON
                // array under a kind-specific key, for example customizeItemColorList.
                List<CustomizeItemColor> customizeItemColorList = Emulator.getGameEnvironment().getCatalogManager().getOfferCustomizes().getItemsColorsByPageId(pageId);
                data.add("customizeItemColorList", new Gson().toJsonTree(customizeItemColorList));
                break;

            case "ICON":
                List<CustomizeItemIcon> customizeItemIconList = Emulator.getGameEnvironment().getCatalogManager().getOfferCustomizes().getItemsIconsByPageId(pageId);
                data.add("customizeItemIconList", new Gson().toJsonTree(customizeItemIconList));
                break;

            case "BACKGROUND":
                List<CustomizeItemBackground> customizeItemBackgroundList = Emulator.getGameEnvironment().getCatalogManager().getOfferCustomizes().getItemsBackgroundsByPageId(pageId);
                data.add("customizeItemBackgroundList", new Gson().toJsonTree(customizeItemBackgroundList));
                break;

            case "BORDER":
                List<CustomizeItemBorder> customizeItemBorderList = Emulator.getGameEnvironment().getCatalogManager().getOfferCustomizes().getItemsBordersByPageId(pageId);
                data.add("customizeItemBorderList", new Gson().toJsonTree(customizeItemBorderList));
                break;
        }
    }
}
