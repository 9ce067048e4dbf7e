package dev.quanetix.data.battlepass;

import dev.quanetix.data.querys.BattlePassDao;

import java.util.Map;

/**
 * Battle pass settings by key, such as "battle.pass.end" (the season end as a unix timestamp) and
 * "battle.pass.level.xp" (the XP one level takes), read once from the battle_pass_settings table.
 */
public class BattlePassConfig {
    /**
     * Read once when the instance is built; later changes to battle_pass_settings are not seen.
     */
    private final Map<String, String> settings = BattlePassDao.loadSettings();

    /**
     * Returns 0 for an unknown key or a value that is not a number.
     */
    public int getInt(String key) {
        try {
            // Surrounding spaces are trimmed, so " 100 " gives 100.
            return Integer.parseInt(settings.getOrDefault(key, "0").trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
