/*
 * Sends a clear-chat message over the websocket connection of every online user. The command's
 * parameters are ignored.
 */
package dev.quanetix.commands.chat;

import com.eu.habbo.Emulator;
import com.eu.habbo.habbohotel.commands.Command;
import com.eu.habbo.habbohotel.gameclients.GameClient;
import com.eu.habbo.habbohotel.users.Habbo;

import dev.quanetix.websocket.WebSocketManager;
import dev.quanetix.websocket.client.WebSocketClient;
import dev.quanetix.websocket.outgoing.common.chat.ClearChatComposer;

public class ClearGlobalChatCommand extends Command {

    public ClearGlobalChatCommand(String permission, String[] keys) {
        super(permission, keys);
    }

    @Override
    public boolean handle(GameClient client, String[] params) throws Exception {

        for(Habbo h : Emulator.getGameEnvironment().getHabboManager().getOnlineHabbos().values()) { 

            WebSocketClient wsClient = WebSocketManager.getInstance().getClientManager().getWebSocketClientForHabbo(h.getHabboInfo().getId());

            // Online users with no websocket client registered for their id are skipped.
            if (wsClient != null) {
                wsClient.sendMessage(new ClearChatComposer());
            }
        }

        // Returns true even when no client received the message.
        return true;
    }

}
