// Stand-in for the hotel server host (not the real server): written only from how the project calls it.
package com.eu.habbo.messages.incoming.users;

import com.eu.habbo.Emulator;
import com.eu.habbo.habbohotel.users.Habbo;
import com.eu.habbo.habbohotel.users.HabboInfo;
import com.eu.habbo.habbohotel.users.HabboManager;
import com.eu.habbo.messages.outgoing.users.UserProfileComposer;
import com.eu.habbo.messages.incoming.MessageHandler;

/** The host's own handler for this packet. */
public class RequestUserProfileEvent extends MessageHandler {
    @Override
    public void handle() throws Exception {
        int userId = this.packet.readInt();
        Habbo habbo = Emulator.getGameEnvironment().getHabboManager().getHabbo(userId);
        if (habbo != null) {
            this.client.sendResponse(new UserProfileComposer(habbo, this.client));
        } else {
            HabboInfo info = HabboManager.getOfflineHabboInfo(userId);
            if (info != null) this.client.sendResponse(new UserProfileComposer(info, this.client));
        }
    }
}
