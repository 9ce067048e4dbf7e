/*
 * Chat command that flips the user's emoji setting, sends the refreshed me-menu settings to the
 * client and whispers a localized notice matching the new value.
 */
package com.eu.habbo.habbohotel.commands;

import com.eu.habbo.Emulator;
import com.eu.habbo.habbohotel.gameclients.GameClient;
import com.eu.habbo.habbohotel.rooms.RoomChatMessageBubbles;
import com.eu.habbo.habbohotel.users.Habbo;
import com.eu.habbo.messages.outgoing.users.MeMenuSettingsComposer;

public class EmojiCommand extends Command
{
    public EmojiCommand()
    {
        // Aliases come from the texts entry and are separated by semicolons.
        super("cmd_emojis", Emulator.getTexts().getValue("commands.keys.cmd_emojis").split(";"));
    }

    @Override
    public boolean handle(GameClient gameClient, String[] params) throws Exception {
        Habbo habbo = gameClient.getHabbo();

        if (habbo != null)
        {
            habbo.getHabboStats().allowEmojis = !habbo.getHabboStats().allowEmojis;

            // The settings packet is built after the flip, so the client receives the new value.
            gameClient.sendResponse(new MeMenuSettingsComposer(gameClient.getHabbo()));
            habbo.whisper(Emulator.getTexts().getValue("commands.message.cmd_emojis." + (habbo.getHabboStats().allowEmojis ? "enable" : "disabled")), RoomChatMessageBubbles.ALERT);
            return true;
        }

        // With no user attached to the client, the command reports itself as not handled.
        return false;
    }
}
