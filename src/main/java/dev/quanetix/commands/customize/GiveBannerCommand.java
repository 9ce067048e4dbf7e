/*
 * Gives a banner to a named user. The parameters are expected as the username, then a numeric
 * banner id. The id is parsed first, then the user and the banner are looked up. The banner must
 * exist and not already be owned before it is added. After that, the user's banners are reloaded
 * and the caller is told of the success.
 */
package dev.quanetix.commands.customize;

import com.eu.habbo.Emulator;
import com.eu.habbo.habbohotel.commands.Command;
import com.eu.habbo.habbohotel.customize.CustomizeManager;
import com.eu.habbo.habbohotel.customize.banner.Banner;
import com.eu.habbo.habbohotel.gameclients.GameClient;
import com.eu.habbo.habbohotel.rooms.RoomChatMessageBubbles;
import com.eu.habbo.habbohotel.users.Habbo;

public class GiveBannerCommand extends Command {

    public GiveBannerCommand(String permission, String[] keys) {
        super(permission, keys);
    }

    @Override
    public boolean handle(GameClient gameClient, String[] params) throws Exception {
        // Any other parameter count returns silently, with no message to the caller.
        if (params.length == 3) {
            String username = params[1];
            int bannerId;
            try {
                bannerId = Integer.parseInt(params[2]);
            } catch (NumberFormatException e) {
                // A non-numeric id stops the command before any lookup is done.
                gameClient.getHabbo().whisper(Emulator.getTexts().getValue("customize.banner_id.invalid", "Banner ID invalid!"), RoomChatMessageBubbles.ALERT);
                return true;
            }

            Habbo habbo = Emulator.getGameEnvironment().getHabboManager().getHabbo(username);
            CustomizeManager customizeManager = Emulator.getGameEnvironment().getCustomizeManager();
            // An unknown username gets no reply and the method still returns true.
            if (habbo != null) {
                Banner banner = customizeManager.getBanner(bannerId);
                if(banner == null) {
                    gameClient.getHabbo().whisper(Emulator.getTexts().getValue("customize.banner_found.error", "Banner not found!"), RoomChatMessageBubbles.ALERT);
                    return true;
                }

                if(habbo.getHabboCustomize().hasBanner(bannerId)) {
                    gameClient.getHabbo().whisper(Emulator.getTexts().getValue("customize.banner_have.yes", "The user already has this banner"), RoomChatMessageBubbles.ALERT);
                    return true;
                }

                // Banners are reloaded only when the add reports success. A failed add sends no
                // message at all.
                if(habbo.getHabboCustomize().addBanner(bannerId)) {
                    habbo.getHabboCustomize().loadBanners();
                    gameClient.getHabbo().whisper(Emulator.getTexts().getValue("customize.banner_give.success", "Banner given successfully!"), RoomChatMessageBubbles.ALERT);
                    return true;
                }
            }
        }
        return true;
    }

}
