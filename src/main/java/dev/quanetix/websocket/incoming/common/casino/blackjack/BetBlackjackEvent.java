/*
 * Forwards a blackjack bet to the game on the furniture item with the given id. Each game in
 * BlackjackGlobals.blackjackGames with a matching furniId is searched for the requester's player
 * entry, and BlackjackGame.betPlayer receives the quantity and type unchanged. A user not seated
 * in that game gets no reply.
 */
package dev.quanetix.websocket.incoming.common.casino.blackjack;

import dev.quanetix.casino.blackjack.BlackjackGame;
import dev.quanetix.casino.blackjack.BlackjackGlobals;
import dev.quanetix.casino.blackjack.BlackjackPlayer;
import dev.quanetix.websocket.client.WebSocketClient;
import dev.quanetix.websocket.incoming.IncomingWebMessage;

public class BetBlackjackEvent extends IncomingWebMessage<BetBlackjackEvent.JSONBetBlackjackEvent> {
    public BetBlackjackEvent() {
        super(JSONBetBlackjackEvent.class);
    }

    @Override
    public void handle(WebSocketClient client, JSONBetBlackjackEvent message) throws InterruptedException {
        if(client.getHabbo() != null) {
            for(BlackjackGame game : BlackjackGlobals.blackjackGames) {
                if(game.furniId == message.furniId) {
                    for(BlackjackPlayer p : game.players) {
                        // Players are matched by user id, not by client object.
                        if(p.player.getHabbo().getHabboInfo().getId() == client.getHabbo().getHabboInfo().getId()) {
                            game.betPlayer(p, message.quantity, message.type);
                        }
                    }
                }
            }
        }
    }

    static class JSONBetBlackjackEvent {
        int furniId;
        String type;
        int quantity;
    }
}
