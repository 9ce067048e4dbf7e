/*
 * Answers a request to view a user's profile with two separate messages: the comments stored for
 * that user, then that user's extra profile data. Only clients with a Habbo are served. An id with
 * no HabboInfo yields no reply at all.
 */
package dev.quanetix.websocket.incoming.common.profile;

import com.eu.habbo.Emulator;
import com.eu.habbo.habbohotel.users.HabboInfo;

import dev.quanetix.data.Profile.Comment;
import dev.quanetix.data.querys.ProfileDao;
import dev.quanetix.websocket.client.WebSocketClient;
import dev.quanetix.websocket.incoming.IncomingWebMessage;
import dev.quanetix.websocket.outgoing.common.profile.ProfileCommentsComposer;
import dev.quanetix.websocket.outgoing.common.profile.ProfileExtraComposer;

import java.util.List;

public class ProfileExtraEvent extends IncomingWebMessage<ProfileExtraEvent.ProfileExtraEventJSON> {

    public ProfileExtraEvent() {
        super(ProfileExtraEventJSON.class);
    }

    @Override
    public void handle(WebSocketClient client, ProfileExtraEventJSON message) throws InterruptedException {
        if (client.getHabbo() != null) {

            int userId = message.userId;


            // Verificar si el usuario existe
            HabboInfo user = Emulator.getGameEnvironment().getHabboManager().getHabboInfo(userId);
            if (user != null) {

                // The comments message is sent before the profile data message, in that order on
                // the same connection.
                List<Comment> comments = ProfileDao.loadCommentsByUserId(userId);
                client.sendMessage(new ProfileCommentsComposer(comments));

                client.sendMessage(new ProfileExtraComposer(user));

            }
        }
    }

    static class ProfileExtraEventJSON {
        int userId;
    }
}
