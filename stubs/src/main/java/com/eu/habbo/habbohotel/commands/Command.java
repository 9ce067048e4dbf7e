// Stand-in for the hotel server host (not the real server): written only from how the project calls it.
package com.eu.habbo.habbohotel.commands;

import com.eu.habbo.habbohotel.gameclients.GameClient;

/** A chat command ":key args"; the user's rank needs permission. */
public abstract class Command {
    public String permission;
    public String[] keys;

    public Command(String permission, String[] keys) {
        this.permission = permission;
        this.keys = keys;
    }

    /** params[0] is the key as typed, then the arguments. */
    public abstract boolean handle(GameClient gameClient, String[] params) throws Exception;
}
