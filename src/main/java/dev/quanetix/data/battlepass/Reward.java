package dev.quanetix.data.battlepass;

import java.sql.ResultSet;
import java.sql.SQLException;

/**
 * A reward unlocked at a battle pass level. The type is a RewardType key ("points", "badge" or
 * "item"); data holds the points type, badge code or item id. Serialized by Gson, so the field
 * names are the keys the client reads.
 */
public class Reward {
    private final int id;
    private final int level;
    private final String type;
    private final String data;
    private final int amount;

    /**
     * Reads one row of the battle_pass_rewards table.
     */
    public Reward(ResultSet set) throws SQLException {
        this.id = set.getInt("id");
        // Several rewards may share a level; all of them are given when that level is reached.
        this.level = set.getInt("level");
        this.type = set.getString("type");
        // For points and item rewards, data must parse as an int, or that reward is skipped with a
        // printed stack trace.
        this.data = set.getString("data");
        this.amount = set.getInt("amount");
    }

    public int getLevel() {
        return level;
    }

    public String getType() {
        return type;
    }

    public String getData() {
        return data;
    }

    public int getAmount() {
        return amount;
    }
}
