// Stand-in for the hotel server host (not the real server): written only from how the project calls it.
package com.eu.habbo.messages.incoming.friends;

import com.eu.habbo.habbohotel.messenger.MessengerBuddy;
import com.eu.habbo.messages.outgoing.friends.UpdateFriendComposer;
import com.eu.habbo.messages.incoming.MessageHandler;

/** The host's own handler for this packet. */
public class ChangeRelationEvent extends MessageHandler {
    @Override
    public void handle() throws Exception {
        int userId = this.packet.readInt();
        int relation = this.packet.readInt();
        MessengerBuddy buddy = this.client.getHabbo().getMessenger().getFriends().get(userId);
        if (buddy != null) {
            buddy.setRelation(relation);
            this.client.sendResponse(new UpdateFriendComposer(this.client.getHabbo(), buddy, 0));
        }
    }
}
