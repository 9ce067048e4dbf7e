/*
 * Detaches the requesting user from each blackjack game whose furniId matches the message, both as
 * spectator and as player, by calling leftSpectator and then leftPlayer.
 */
package dev.quanetix.websocket.incoming.common.casino.blackjack;

import dev.quanetix.casino.blackjack.BlackjackGame;
import dev.quanetix.casino.blackjack.BlackjackGlobals;
import dev.quanetix.websocket.client.WebSocketClient;
import dev.quanetix.websocket.incoming.IncomingWebMessage;

public class StopSpectatingBlackjackEvent extends IncomingWebMessage<StopSpectatingBlackjackEvent.JSONStopSpectatingBlackjackEvent> {
    public StopSpectatingBlackjackEvent() {
        super(JSONStopSpectatingBlackjackEvent.class);
    }

    @Override
    public void handle(WebSocketClient client, JSONStopSpectatingBlackjackEvent message) throws InterruptedException {
        if(client.getHabbo() != null) {
            for(BlackjackGame game : BlackjackGlobals.blackjackGames) {
                // The try is per game. If leftSpectator throws, leftPlayer is skipped for that
                // game, the exception is printed, and the loop continues.
                try {
                    if(game.furniId == message.furniId) {
                        game.leftSpectator(client.getHabbo().getClient());
                        game.leftPlayer(client.getHabbo().getClient());
                    }
                } catch (Exception ex) {
                    System.out.println(ex);
                }
            }
        }
    }

    static class JSONStopSpectatingBlackjackEvent {
        int furniId;
    }
}
