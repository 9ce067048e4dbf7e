/*
 * Adds the requesting user to each blackjack game whose furniId equals the id in the message by
 * calling BlackjackGame.joinPlayer. Nothing here checks whether the user has already joined, and
 * an unknown id does nothing.
 */
package dev.quanetix.websocket.incoming.common.casino.blackjack;

import dev.quanetix.casino.blackjack.BlackjackGame;
import dev.quanetix.casino.blackjack.BlackjackGlobals;
import dev.quanetix.websocket.client.WebSocketClient;
import dev.quanetix.websocket.incoming.IncomingWebMessage;

public class JoinBlackjackEvent extends IncomingWebMessage<JoinBlackjackEvent.JSONJoinBlackjackEvent> {
    public JoinBlackjackEvent() {
        super(JSONJoinBlackjackEvent.class);
    }

    @Override
    public void handle(WebSocketClient client, JSONJoinBlackjackEvent message) throws InterruptedException {
        if(client.getHabbo() != null) {
            for(BlackjackGame game : BlackjackGlobals.blackjackGames) {
                if(game.furniId == message.furniId) {
                    // Passes the emulator client taken from the Habbo, not the websocket client.
                    game.joinPlayer(client.getHabbo().getClient());
                }
            }
        }
    }

    static class JSONJoinBlackjackEvent {
        int furniId;
    }
}
