package dev.quanetix.events;

import com.eu.habbo.plugin.EventListener;
import com.eu.habbo.Emulator;
import com.eu.habbo.habbohotel.gameclients.GameClient;
import com.eu.habbo.plugin.EventHandler;
import com.eu.habbo.plugin.events.furniture.FurnitureToggleEvent;
import dev.quanetix.casino.CasinoGame;
import dev.quanetix.casino.CasinoManager;
import dev.quanetix.casino.blackjack.BlackjackGame;
import dev.quanetix.casino.blackjack.BlackjackGlobals;
import dev.quanetix.casino.roulette.RouletteGame;
import dev.quanetix.websocket.WebSocketManager;
import dev.quanetix.websocket.client.WebSocketClient;
import dev.quanetix.websocket.outgoing.common.casino.blackjack.BlackjackInfoComposer;
import dev.quanetix.websocket.outgoing.common.casino.blackjack.BlackjackTableIdComposer;
import dev.quanetix.websocket.outgoing.common.casino.roulette.RouletteInfoComposer;

/**
 * Listens to the host's furni events for the plugin.
 */
public class FurniEvents implements EventListener {

    /**
     * A click on a casino table seats the user. A roulette table (interaction casino_roulette) gets
     * one RouletteGame per item, in the currency of the item's data (-1 credits, 0 duckets, 5
     * diamonds; data that is no number means credits), registered, enabled and run on the host's
     * threads. A blackjack table (interaction casino_blackjack) gets one BlackjackGame per item, and the user
     * watches it as a spectator, added before its loop starts.
     */
    @EventHandler
    public void onCasinoTableClick(FurnitureToggleEvent event) {
        String interaction = event.furniture.getBaseItem().getInteractionType();
        int itemId = event.furniture.getId();
        GameClient client = event.habbo.getClient();

        if (interaction.equalsIgnoreCase("casino_roulette")) {
            CasinoGame game = CasinoManager.getCasinoGame(itemId);
            // No game, or a game of another type under this item id, counts as absent, and a new
            // RouletteGame is made.
            boolean created = !(game instanceof RouletteGame);
            if (created) {
                int currency = -1;
                try {
                    // Extradata " 5 " is trimmed to 5; anything unparsable keeps -1, credits.
                    currency = Integer.parseInt(event.furniture.getExtradata().trim());
                } catch (NumberFormatException ignored) {
                }
                game = new RouletteGame(itemId, currency);
                // Registered before the player is added, so the next click finds it through
                // getCasinoGame.
                CasinoManager.createGame(game);
                game.gameEnabled = true;
            }
            // The player joins before the loop starts, so the first round already sees them.
            game.addPlayer(client);
            if (created) {
                // Only a newly made game is started; a later click just joins the running one.
                Emulator.getThreading().run(game);
            }
            // The cast holds because game was either found as a RouletteGame or made as one above.
            game.sendWsPlayer(new RouletteInfoComposer(itemId, game.getPlayers().size(), ((RouletteGame) game).getCurrencyGame()), client);
        } else if (interaction.equalsIgnoreCase("casino_blackjack")) {
            BlackjackGame game = null;
            // No break, so if several games share the item id, the last match is kept.
            for (BlackjackGame g : BlackjackGlobals.blackjackGames) {
                if (g.furniId == itemId) {
                    game = g;
                }
            }
            if (game == null) {
                game = new BlackjackGame(itemId);
            }
            // The contains check keeps a repeated click from adding the same spectator twice.
            if (!game.spectators.contains(client)) {
                game.spectators.add(client);
            }
            WebSocketClient wsClient = WebSocketManager.getInstance().getClientManager().getWebSocketClientForHabbo(event.habbo.getHabboInfo().getId());
            // A user without a web client connection gets no table data.
            if (wsClient != null) {
                wsClient.sendMessage(new BlackjackTableIdComposer(game));
                wsClient.sendMessage(new BlackjackInfoComposer(game));
            }
        }
    }
}
