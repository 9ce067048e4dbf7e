/*
 * Registers a "gametest" command under the "cmd_about" permission. It puts the issuing client into
 * the Among Us player queue and ignores any parameters.
 */
package dev.quanetix.commands;

import com.eu.habbo.habbohotel.commands.Command;
import com.eu.habbo.habbohotel.gameclients.GameClient;

import dev.quanetix.games.amongus.player.AmongUsPlayerQueue;

public class GameTest extends Command {
    public GameTest() {
        super("cmd_about", "gametest".split(";"));
    }

    @Override
    public boolean handle(GameClient gameClient, String[] strings) throws Exception {
        AmongUsPlayerQueue.addPlayerInQueue(gameClient);
        return true;
    }
}
