/*
 * Deletes one comment by id only after ProfileDao.getComment, called with the connected user's id
 * and the comment id, returns true. It then sends the connected user's own comment list back. When
 * that check is false, nothing is deleted and no reply is sent.
 */
package dev.quanetix.websocket.incoming.common.profile;

import com.eu.habbo.habbohotel.users.Habbo;

import dev.quanetix.data.Profile.Comment;
import dev.quanetix.data.querys.ProfileDao;
import dev.quanetix.websocket.client.WebSocketClient;
import dev.quanetix.websocket.incoming.IncomingWebMessage;
import dev.quanetix.websocket.outgoing.common.profile.ProfileCommentsComposer;

import java.util.List;

public class DeleteCommentEvent extends IncomingWebMessage<DeleteCommentEvent.DeleteCommentEventJSON> {

    public DeleteCommentEvent() {
        super(DeleteCommentEventJSON.class);
    }

    @Override
    public void handle(WebSocketClient client, DeleteCommentEventJSON message) throws InterruptedException {
        if (client.getHabbo() != null) {

            int commentId = message.commentId;
            Habbo habbo = client.getHabbo();

            if (ProfileDao.getComment(habbo.getHabboInfo().getId(), commentId)) {
                ProfileDao.deleteComment(commentId);

                // The list is reloaded after the delete, so the reply already reflects the
                // removal, and it is always the connected user's own profile list.
                List<Comment> comments = ProfileDao.loadCommentsByUserId(habbo.getHabboInfo().getId());
                client.sendMessage(new ProfileCommentsComposer(comments));
            }
        }
    }

    static class DeleteCommentEventJSON {
        int commentId;
    }
}
