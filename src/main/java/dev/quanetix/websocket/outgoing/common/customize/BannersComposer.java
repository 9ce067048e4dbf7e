/*
 * Builds a bannersResponse message whose banners field is the given list, turned into a nested
 * JSON array by Gson reflection with one object per banner.
 */
package dev.quanetix.websocket.outgoing.common.customize;

import com.eu.habbo.habbohotel.customize.banner.Banner;
import com.google.gson.Gson;

import dev.quanetix.websocket.outgoing.OutgoingWebMessage;

import java.util.List;

public class BannersComposer extends OutgoingWebMessage {
    public BannersComposer(List<Banner> bannerList) {
        super("bannersResponse");
        data.add("banners", new Gson().toJsonTree(bannerList));
    }
}
