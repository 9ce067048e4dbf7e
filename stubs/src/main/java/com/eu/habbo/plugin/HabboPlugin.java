// Stand-in for the hotel server host (not the real server): written only from how the project calls it.
package com.eu.habbo.plugin;

import com.eu.habbo.habbohotel.users.Habbo;

/** A plug-in the host enables at start and disables at shutdown. */
public abstract class HabboPlugin {
    public abstract void onEnable() throws Exception;

    public abstract void onDisable() throws Exception;

    /** Lets a plug-in grant a permission the user's rank does not have. */
    public abstract boolean hasPermission(Habbo habbo, String key);
}
