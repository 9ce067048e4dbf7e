/*
 * Answers a request for one user's banner code with a BannerByUserIdComposer. If the requested id
 * is the requester's own, the session Habbo is read directly; otherwise the HabboManager is asked
 * for that user. No reply is sent when either the user or the banner cannot be resolved.
 */
package dev.quanetix.websocket.incoming.common.customize;

import com.eu.habbo.Emulator;
import com.eu.habbo.habbohotel.customize.banner.Banner;
import com.eu.habbo.habbohotel.users.Habbo;

import dev.quanetix.websocket.client.WebSocketClient;
import dev.quanetix.websocket.incoming.IncomingWebMessage;
import dev.quanetix.websocket.outgoing.common.customize.BannerByUserIdComposer;

public class GetBannerByUserEvent extends IncomingWebMessage<GetBannerByUserEvent.GetBannerByUserEventJSON> {

    public GetBannerByUserEvent() {
        super(GetBannerByUserEventJSON.class);
    }

    @Override
    public void handle(WebSocketClient webClient, GetBannerByUserEventJSON message) throws InterruptedException {
        if(webClient.getHabbo() != null) {
            // The requester's own id skips the HabboManager lookup.
            if (webClient.getHabbo().getHabboInfo().getId() == message.userId) {
                Banner banner = Emulator.getGameEnvironment().getCustomizeManager().getBanner(webClient.getHabbo().getHabboInfo().getBannerId());

                if (banner != null)
                    webClient.sendMessage(new BannerByUserIdComposer(banner.getBannerCode(), message.userId));
            } else {
                Habbo habboTarget = Emulator.getGameEnvironment().getHabboManager().getHabbo(message.userId);
                // A null from getHabbo ends the request silently.
                if (habboTarget != null) {
                    Banner banner = Emulator.getGameEnvironment().getCustomizeManager().getBanner(habboTarget.getHabboInfo().getBannerId());

                    // The reply carries the requested userId along with the banner code.
                    if (banner != null)
                        webClient.sendMessage(new BannerByUserIdComposer(banner.getBannerCode(), message.userId));
                }
            }
        }
    }

    static class GetBannerByUserEventJSON {
        int userId;
    }
}
