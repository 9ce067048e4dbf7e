package dev.quanetix.data.battlepass;

import com.eu.habbo.Emulator;

/**
 * Battle pass settings by key, such as "battle.pass.end" (the season end as a unix timestamp).
 */
public class BattlePassConfig {

    /**
     * Returns 0 for an unknown key.
     */
    public int getInt(String key) {
        // TODO(issue 3): decide where the battle pass settings live; they are read from the
        // emulator settings for now.
        return Emulator.getConfig().getInt(key, 0);
    }
}
