/*
 * Deals one more card to the requester at the blackjack game on the given furniture item, then
 * sends the table state with BlackjackInfoComposer through broadcastPacket. The hand value is the
 * plain sum of each card's number. A hand at 21 or more cannot draw, and one that reaches 21 or
 * more after drawing is marked skip, the same flag StandBlackjackEvent sets.
 */
package dev.quanetix.websocket.incoming.common.casino.blackjack;

import dev.quanetix.casino.blackjack.BlackjackCard;
import dev.quanetix.casino.blackjack.BlackjackGame;
import dev.quanetix.casino.blackjack.BlackjackGlobals;
import dev.quanetix.casino.blackjack.BlackjackPlayer;
import dev.quanetix.websocket.client.WebSocketClient;
import dev.quanetix.websocket.incoming.IncomingWebMessage;
import dev.quanetix.websocket.outgoing.common.casino.blackjack.BlackjackInfoComposer;

public class HitBlackjackEvent extends IncomingWebMessage<HitBlackjackEvent.JSONHitBlackjackEvent> {
    public HitBlackjackEvent() {
        super(JSONHitBlackjackEvent.class);
    }

    @Override
    public void handle(WebSocketClient client, JSONHitBlackjackEvent message) throws InterruptedException {
        if(client.getHabbo() != null) {
            for(BlackjackGame game : BlackjackGlobals.blackjackGames) {
                if(game.furniId == message.furniId) {
                    for(BlackjackPlayer p : game.players) {
                        if(p.player.getHabbo().getHabboInfo().getId() == client.getHabbo().getHabboInfo().getId()) {
                            // Sum before drawing; for example, 10 + 9 = 19 still allows a draw.
                            int quantity = 0;
                            for(BlackjackCard card : p.cards) {
                                quantity = quantity + card.number;
                            }
                            if(quantity >= 21) {
                                return;
                            }
                            // The card is added and broadcast before the skip flag is updated.
                            p.cards.add(game.getRandomCard());
                            game.broadcastPacket(new BlackjackInfoComposer(game));
                            quantity = 0;
                            for(BlackjackCard card : p.cards) {
                                quantity = quantity + card.number;
                            }
                            // For example, 19 plus a 5 gives 24, so skip becomes true and any
                            // further hit returns at the first check.
                            if(quantity >= 21) {
                                p.skip = true;
                            }
                        }
                    }
                }
            }
        }
    }

    static class JSONHitBlackjackEvent {
        int furniId;
    }
}
