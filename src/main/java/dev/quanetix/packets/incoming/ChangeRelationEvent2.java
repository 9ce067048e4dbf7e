/*
 * Handles a request to set the relation type on a friend. It reads a friend's user id and a
 * relation id. Only when that user is in the sender's friend list and the relation is between 0
 * and 4 does it advance the sender's battle pass mission, store the relation and send back the
 * updated friend entry.
 */
package dev.quanetix.packets.incoming;

import com.eu.habbo.habbohotel.messenger.MessengerBuddy;
import com.eu.habbo.messages.incoming.MessageHandler;
import com.eu.habbo.messages.outgoing.friends.UpdateFriendComposer;

import dev.quanetix.BattlePass;
import dev.quanetix.data.battlepass.habbo.HabboLevel;
import dev.quanetix.data.battlepass.types.MissionType;

public class ChangeRelationEvent2 extends MessageHandler {

    @Override
    public void handle() throws Exception {
        int userId = this.packet.readInt();
        int relationId = this.packet.readInt();
        MessengerBuddy buddy = this.client.getHabbo().getMessenger().getFriends().get(userId);

        // Unknown friends and out-of-range relation ids are dropped silently, with no mission
        // progress and no reply.
        if (buddy != null && relationId >= 0 && relationId <= 4) {
            HabboLevel habboLevel = BattlePass.battlePassManager.getPlayerOnline(this.client.getHabbo().getHabboInfo().getId());
            if(habboLevel != null)
            habboLevel.updateMissionTask(MissionType.HABBO_CHANGE_RELATION);

            buddy.setRelation(relationId);
            client.sendResponse(new UpdateFriendComposer(client.getHabbo(), buddy, 0));
        }
    }
}
