/*
 * Places a roulette bet for the socket's logged-in user. The payload names a game, a bet type, a
 * chip type and a number. The game comes from CasinoManager, and the user must already be a player
 * in it. The bet then goes to RouletteGame.addBetter. Each failure along the way only prints to
 * standard output.
 */
package dev.quanetix.websocket.incoming.common.casino.roulette;

import com.eu.habbo.habbohotel.users.Habbo;

import dev.quanetix.casino.CasinoManager;
import dev.quanetix.casino.CasinoPlayer;
import dev.quanetix.casino.roulette.RouletteGame;
import dev.quanetix.casino.roulette.data.BetType;
import dev.quanetix.casino.roulette.data.ChipType;
import dev.quanetix.websocket.client.WebSocketClient;
import dev.quanetix.websocket.incoming.IncomingWebMessage;

import java.util.Locale;

public class BetterEvent extends IncomingWebMessage<BetterEvent.JSONBetterEvent> {

    public BetterEvent() {
        super(BetterEvent.JSONBetterEvent.class);
    }

    @Override
    public void handle(WebSocketClient client, JSONBetterEvent message) throws InterruptedException {
        if (client.getHabbo() == null) return;

        Habbo habbo = client.getHabbo();
        // The cast requires the id to belong to a RouletteGame; any other CasinoGame type here
        // throws ClassCastException.
        RouletteGame game = ((RouletteGame)CasinoManager.getCasinoGame(message.gameId));

        if (game == null) {
            System.out.println("Game no found");
            return;
        }

        CasinoPlayer casinoPlayer = game.getPlayer(habbo.getHabboInfo().getId());

        if (casinoPlayer == null) {
            System.out.println("Player no found");
            return;
        }

        // Names are upper-cased with Locale.ROOT, so a lower-case name from the client matches the
        // constant whatever the server's default locale is; a name matching no constant makes
        // valueOf throw IllegalArgumentException.
        BetType betType = BetType.valueOf(message.betType.toUpperCase(Locale.ROOT));
        ChipType chipType = ChipType.valueOf(message.chipType.toUpperCase(Locale.ROOT));
        int betNumber = message.num;

        if (betType == null || chipType == null) {
            System.out.println("Error!");
            return;
        }

        // Only a true result logs a line with username, bet type, chip value and number.
        boolean result = game.addBetter(casinoPlayer, betType, chipType, betNumber);

        if (result) {
            System.out.println(casinoPlayer.getHabbo().getHabboInfo().getUsername() + " | " +  betType.getType() + " | " + chipType.getChipValue() + " | Number: " + message.num);
        }
    }

    /**
     * Payload shape handed to the superclass constructor; num goes to addBetter as received.
     */
    static class JSONBetterEvent {
        int gameId;
        String betType;
        String chipType;
        int num ;
    }
}
