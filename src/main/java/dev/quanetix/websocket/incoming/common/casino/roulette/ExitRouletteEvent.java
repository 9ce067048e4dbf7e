/*
 * Takes the logged-in user out of a casino game when the client leaves it; an unknown game id, or
 * a user who is not a player in that game, is ignored silently.
 */
package dev.quanetix.websocket.incoming.common.casino.roulette;

import dev.quanetix.casino.CasinoGame;
import dev.quanetix.casino.CasinoManager;
import dev.quanetix.websocket.client.WebSocketClient;
import dev.quanetix.websocket.incoming.IncomingWebMessage;

public class ExitRouletteEvent extends IncomingWebMessage<ExitRouletteEvent.JSONExitEvent> {

    public ExitRouletteEvent() {
        super(ExitRouletteEvent.JSONExitEvent.class);
    }

    @Override
    public void handle(WebSocketClient client, JSONExitEvent message) throws InterruptedException {
        if (client.getHabbo() == null) return;

        int gameId = message.gameId;

        CasinoGame game = CasinoManager.getCasinoGame(gameId);

        if (game != null) {
            int habboId = client.getHabbo().getHabboInfo().getId();

            // Removal is attempted only for a current player, so removePlayer is given only ids
            // the game holds.
            if (game.getPlayer(habboId) != null) {
                game.removePlayer(habboId);
            }
        }
    }

    static class JSONExitEvent {
        int gameId;
    }
}
