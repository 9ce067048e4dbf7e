/*
 * Handles a websocket request to change the banner shown for the session's Habbo. Id 0 is applied
 * with no lookup or ownership check; any other id must exist in the CustomizeManager and be owned
 * by the Habbo. An applied id is set on the HabboInfo, and showInRoom then sends refreshed user
 * data to the current room. A banner that exists but is not owned gets an alert whisper instead.
 */
package dev.quanetix.websocket.incoming.common.customize;

import com.eu.habbo.Emulator;
import com.eu.habbo.habbohotel.customize.CustomizeManager;
import com.eu.habbo.habbohotel.customize.banner.Banner;
import com.eu.habbo.habbohotel.rooms.RoomChatMessageBubbles;
import com.eu.habbo.habbohotel.users.Habbo;
import com.eu.habbo.messages.outgoing.rooms.users.RoomUserDataComposer;
import com.eu.habbo.messages.outgoing.rooms.users.RoomUsersComposer;

import dev.quanetix.websocket.client.WebSocketClient;
import dev.quanetix.websocket.incoming.IncomingWebMessage;

public class ChangeBannerEvent extends IncomingWebMessage<ChangeBannerEvent.ChangeBannerEventJSON> {

    public ChangeBannerEvent() {
        super(ChangeBannerEventJSON.class);
    }

    @Override
    public void handle(WebSocketClient webClient, ChangeBannerEventJSON message) throws InterruptedException {
        // A client with no Habbo attached gets no reply.
        if(webClient.getHabbo() != null) {
            Habbo habbo = webClient.getHabbo();
            CustomizeManager customizeManager =  Emulator.getGameEnvironment().getCustomizeManager();
            // Id 0 skips the manager and ownership checks, so it is always accepted.
            if(message.bannerId == 0) {
                habbo.getHabboInfo().setBannerId(message.bannerId);
                showInRoom(habbo);
                return;
            } else {
                Banner banner = customizeManager.getBanner(message.bannerId);
                // An id the manager does not know is dropped with no message to the user.
                if(banner != null) {
                    if(habbo.getHabboCustomize().hasBanner(message.bannerId)) {
                        habbo.getHabboInfo().setBannerId(message.bannerId);
                        showInRoom(habbo);
                        return;
                    } else {
                        // The text key falls back to the given English default and is whispered to
                        // the sender with the ALERT bubble.
                        habbo.whisper(Emulator.getTexts().getValue("customize.banner_have.error", "You don't own this banner."), RoomChatMessageBubbles.ALERT);
                        return;
                    }
                }
            }
        }
    }

    /**
     * Both composers go to the whole room so other users see the change, not just the sender;
     * outside a room there is no one to tell.
     */
    private static void showInRoom(Habbo habbo) {
        if(habbo.getHabboInfo().getCurrentRoom() != null) {
            habbo.getHabboInfo().getCurrentRoom().sendComposer(new RoomUserDataComposer(habbo).compose());
            habbo.getHabboInfo().getCurrentRoom().sendComposer(new RoomUsersComposer(habbo).compose());
        }
    }

    static class ChangeBannerEventJSON {
        int bannerId;
    }
}
