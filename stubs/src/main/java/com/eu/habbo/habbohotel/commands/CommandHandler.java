// Stand-in for the hotel server host (not the real server): written only from how the project calls it.
package com.eu.habbo.habbohotel.commands;

import com.eu.habbo.Emulator;
import com.eu.habbo.habbohotel.gameclients.GameClient;
import com.eu.habbo.habbohotel.rooms.RoomChatMessageBubbles;
import com.eu.habbo.habbohotel.users.Habbo;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** Runs ":key args" chat through the registered commands, checking the command's permission. */
public class CommandHandler {
    private final List<Command> commands = new CopyOnWriteArrayList<>();

    /**
     * Only these three commands are registered here; the real handler also registers the server's
     * full built-in command set.
     */
    public CommandHandler() {
        this.addCommand(new EmojiCommand());
        this.addCommand(new GameModeCommand());
        this.addCommand(new WhisperGroupCommand());
    }

    public void addCommand(Command command) {
        this.commands.add(command);
    }

    public List<Command> getCommands() {
        return this.commands;
    }

    /** The command with this key (case-insensitive); null if none. */
    public Command getCommand(String key) {
        for (Command command : this.commands) {
            if (command.keys == null) continue;
            for (String k : command.keys) {
                if (k.trim().equalsIgnoreCase(key)) return command;
            }
        }
        return null;
    }

    /**
     * True when the text was a known command (then it is not said in the room): it ran, or the
     * user was told the permission is missing.
     */
    public boolean handleCommand(GameClient client, String text) {
        if (client == null || client.getHabbo() == null || text == null || !text.startsWith(":")) return false;
        String[] params = text.substring(1).trim().split("\\s+");
        if (params.length == 0 || params[0].isEmpty()) return false;
        Command command = this.getCommand(params[0]);
        if (command == null) return false;
        Habbo habbo = client.getHabbo();
        if (!habbo.hasPermission(command.permission)) {
            System.out.println("== " + habbo.getHabboInfo().getUsername() + " lacks " + command.permission + " for :" + params[0]);
            habbo.whisper(Emulator.getTexts().getValue("commands.error.no_permission", "You may not use :" + params[0]), RoomChatMessageBubbles.ALERT);
            return true;
        }
        System.out.println("== " + habbo.getHabboInfo().getUsername() + " runs :" + String.join(" ", params));
        try {
            command.handle(client, params);
        } catch (Exception e) {
            System.out.println("!! command :" + params[0] + " failed: " + e);
            e.printStackTrace();
        }
        return true;
    }
}
