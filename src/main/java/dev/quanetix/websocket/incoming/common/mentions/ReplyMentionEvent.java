/*
 * Relays a mention from the connected user to another user by id, pushing it straight to the
 * target's websocket connection. The Mention carries the sender's id, username, look and current
 * room id plus the message text. Nothing is stored and nothing goes back to the sender. The
 * request is dropped silently if the sender has no Habbo, the target lookup returns null, or the
 * target has no websocket client.
 */
package dev.quanetix.websocket.incoming.common.mentions;

import com.eu.habbo.Emulator;
import com.eu.habbo.habbohotel.users.Habbo;

import dev.quanetix.data.Mentions.Mention;
import dev.quanetix.websocket.WebSocketManager;
import dev.quanetix.websocket.client.WebSocketClient;
import dev.quanetix.websocket.incoming.IncomingWebMessage;
import dev.quanetix.websocket.outgoing.common.mentions.SendDataMentionComposer;

public class ReplyMentionEvent extends IncomingWebMessage<ReplyMentionEvent.ReplyMentionEventJSON> {

    public ReplyMentionEvent() {
        super(ReplyMentionEventJSON.class);
    }

    @Override
    public void handle(WebSocketClient client, ReplyMentionEventJSON message) throws InterruptedException {
         if (client.getHabbo() != null) {
        // The target comes only from the payload's userId, and a null result ends handling with no
        // reply.
        Habbo target = Emulator.getGameEnvironment().getHabboManager().getHabbo(message.userId);

        if (target != null) {
            // A sender outside any room is reported with room id 0, so 0 stands for "no room" in
            // the Mention.
            int roomId = client.getHabbo().getHabboInfo().getCurrentRoom() != null
                    ? client.getHabbo().getHabboInfo().getCurrentRoom().getId()
                    : 0; // Default to 0 if the room is null


            Mention m = new Mention(client.getHabbo().getHabboInfo().getId(),
                    client.getHabbo().getHabboInfo().getUsername(),
                    client.getHabbo().getHabboInfo().getLook(),
                    roomId,
                    message.message);

            WebSocketClient wsTarget = WebSocketManager.getInstance().getClientManager().getWebSocketClientForHabbo(target.getHabboInfo().getId());
            if (wsTarget != null) {
                wsTarget.sendMessage(new SendDataMentionComposer(m));
            }

        }
         }
    }

    static class ReplyMentionEventJSON {

        int userId;
        String message;
    }
}
