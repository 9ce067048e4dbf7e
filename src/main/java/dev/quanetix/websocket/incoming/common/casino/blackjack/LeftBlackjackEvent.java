/*
 * Removes the requesting user as a player from each blackjack game whose furniId matches the
 * message, through BlackjackGame.leftPlayer.
 */
package dev.quanetix.websocket.incoming.common.casino.blackjack;

import dev.quanetix.casino.blackjack.BlackjackGame;
import dev.quanetix.casino.blackjack.BlackjackGlobals;
import dev.quanetix.websocket.client.WebSocketClient;
import dev.quanetix.websocket.incoming.IncomingWebMessage;

public class LeftBlackjackEvent extends IncomingWebMessage<LeftBlackjackEvent.JSONLeftBlackjackEvent> {
    public LeftBlackjackEvent() {
        super(JSONLeftBlackjackEvent.class);
    }

    @Override
    public void handle(WebSocketClient client, JSONLeftBlackjackEvent message) throws InterruptedException {
        if(client.getHabbo() != null) {
            for(BlackjackGame game : BlackjackGlobals.blackjackGames) {
                // The try is inside the loop, so an exception from one game is printed to standard
                // output and the loop goes on with the other games.
                try {
                    if(game.furniId == message.furniId) {
                        game.leftPlayer(client.getHabbo().getClient());
                    }
                } catch (Exception ex) {
                    System.out.println(ex);
                }
            }
        }
    }

    static class JSONLeftBlackjackEvent {
        int furniId;
    }
}
