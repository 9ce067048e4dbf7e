/*
 * Answers a profile request for a user id. If the habbo manager holds that user, the profile is
 * built from the live Habbo; otherwise it is built from offline info fetched by id. In both cases
 * the requester's battle pass mission for profile views advances, but only if they have an online
 * battle pass entry.
 */
package dev.quanetix.packets.incoming;

import com.eu.habbo.Emulator;
import com.eu.habbo.habbohotel.users.Habbo;
import com.eu.habbo.habbohotel.users.HabboManager;
import com.eu.habbo.messages.incoming.MessageHandler;
import com.eu.habbo.messages.outgoing.users.UserProfileComposer;

import dev.quanetix.BattlePass;
import dev.quanetix.data.battlepass.habbo.HabboLevel;
import dev.quanetix.data.battlepass.types.MissionType;

public class RequestUserProfileEvent2 extends MessageHandler {

    @Override
    public void handle() throws Exception {
        int habboId = this.packet.readInt();
        Habbo habbo = Emulator.getGameEnvironment().getHabboManager().getHabbo(habboId);
        // This looks up the requester, not the viewed user; the null checks below skip mission
        // progress when it has no entry.
        HabboLevel hLevel = BattlePass.battlePassManager.getPlayerOnline(this.client.getHabbo().getHabboInfo().getId());

        if (habbo != null) {
            this.client.sendResponse(new UserProfileComposer(habbo, client));
            if(hLevel != null)
                hLevel.updateMissionTask(MissionType.HABBO_REQUEST_PROFILE);
        } else {
            this.client.sendResponse(new UserProfileComposer(HabboManager.getOfflineHabboInfo(habboId), client));
            if(hLevel != null)
                hLevel.updateMissionTask(MissionType.HABBO_REQUEST_PROFILE);
        }
    }
}
