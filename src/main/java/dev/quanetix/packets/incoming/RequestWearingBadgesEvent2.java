package dev.quanetix.packets.incoming;

import com.eu.habbo.messages.incoming.MessageHandler;
import com.eu.habbo.messages.outgoing.users.UserBadgesComposer;

import dev.quanetix.data.querys.UserDao;

/**
 * Packet 2091: a client asks which badges a user is wearing.
 */
public class RequestWearingBadgesEvent2 extends MessageHandler {

    @Override
    public void handle() throws Exception {
        // The packet's only field is the id of the user whose badges are asked for.
        int userId = this.packet.readInt();
        // Read from storage, so an offline user's badges are answered too.
        this.client.sendResponse(new UserBadgesComposer(userId, UserDao.getWearingBadges(userId)));
    }
}
