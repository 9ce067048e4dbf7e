/*
 * Adds a comment to the profile of the user named in the request, then sends that profile's
 * refreshed comment list back to the writer only. The author id is taken from the session, never
 * from the payload, while the profile owner and the text come from the payload.
 */
package dev.quanetix.websocket.incoming.common.profile;

import com.eu.habbo.Emulator;
import com.eu.habbo.habbohotel.users.HabboInfo;

import dev.quanetix.data.Profile.Comment;
import dev.quanetix.data.querys.ProfileDao;
import dev.quanetix.websocket.client.WebSocketClient;
import dev.quanetix.websocket.incoming.IncomingWebMessage;
import dev.quanetix.websocket.outgoing.common.profile.ProfileCommentsComposer;

import java.util.List;

public class CreateCommentEvent extends IncomingWebMessage<CreateCommentEvent.CreateCommentEventJSON> {

    public CreateCommentEvent() {
        super(CreateCommentEventJSON.class);
    }

    @Override
    public void handle(WebSocketClient client, CreateCommentEventJSON message) throws InterruptedException {
        if (client.getHabbo() != null) {
            int userBy = client.getHabbo().getHabboInfo().getId();
            int userId = message.userId;
            String commentText = message.commentText;

            // Verificar si el usuario existe y crear el comentario
            HabboInfo habbo = Emulator.getGameEnvironment().getHabboManager().getHabboInfo(userId);
            // Because && short-circuits, the DAO insert runs only when the owner lookup succeeded.
            // An unknown owner and a failed insert both fall through to the same console message
            // and send nothing to the client.
            if (habbo != null && ProfileDao.createComment(userId, commentText, userBy)) {
                // El comentario ha sido creado exitosamente, ahora cargar los comentarios actualizados
                List<Comment> comments = ProfileDao.loadCommentsByUserId(userId);
                client.sendMessage(new ProfileCommentsComposer(comments));
            } else {
                System.out.println("User no found");
            }
        }
    }

    static class CreateCommentEventJSON {
        int userId;
        String commentText;
    }
}
