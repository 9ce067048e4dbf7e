/*
 * Sends a staff-written alert over WebSocket to each online user who has a WebSocket client. The
 * words after the command word are joined into one message and sent with the sender's Habbo.
 * Online users with no WebSocket client are skipped without notice.
 */
package dev.quanetix.commands.staff;

import com.eu.habbo.Emulator;
import com.eu.habbo.habbohotel.commands.Command;
import com.eu.habbo.habbohotel.gameclients.GameClient;
import com.eu.habbo.habbohotel.users.Habbo;

import dev.quanetix.websocket.WebSocketManager;
import dev.quanetix.websocket.client.WebSocketClient;
import dev.quanetix.websocket.outgoing.common.games.GameAlertComposer;

public class GameAlertCommand extends Command {
	public GameAlertCommand(String permission, String[] keys) {
		super(permission, keys);
	}

	@Override
	public boolean handle(GameClient client, String[] params) throws Exception {
		
		// If no text is given, nothing is sent.
		if (params.length < 2) {
            return true;
        }
		
        StringBuilder message = new StringBuilder();
        // Index 1 skips the command word. For example, ":ga hi all" becomes "hi all " with a
        // trailing space.
        for (int i = 1; i < params.length; i++) {
            message.append(params[i]).append(" ");
        }
        
        for (Habbo h : Emulator.getGameEnvironment().getHabboManager().getOnlineHabbos().values()) {
        	
        		WebSocketClient wsClient = WebSocketManager.getInstance().getClientManager().getWebSocketClientForHabbo(h.getHabboInfo().getId());
                if (wsClient != null) {
                    wsClient.sendMessage(new GameAlertComposer(client.getHabbo(),message.toString()));
                }
        }
		
		return true;
	}
}
