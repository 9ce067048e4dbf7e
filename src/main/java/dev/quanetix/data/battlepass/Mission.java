package dev.quanetix.data.battlepass;

import java.sql.ResultSet;
import java.sql.SQLException;

/**
 * One battle pass mission definition. Category 3 is daily and category 5 weekly. The type is the
 * lowercase key of a MissionType (for example "habbo_talk"). Serialized by Gson, so the field names
 * are the keys the client reads.
 */
public class Mission {
    private final int id;
    private final int categoryId;
    private final String type;
    private final String title;
    private final String description;
    /**
     * How many times the action must be done to complete the mission.
     */
    private final int amount;
    /**
     * XP given when the mission is completed.
     */
    private final int xp;
    /**
     * The player's count toward amount; 0 on the definitions the manager holds.
     */
    private int progress;

    /**
     * Reads one row of the battle_pass_missions table.
     */
    public Mission(ResultSet set) throws SQLException {
        // The row constructor leaves progress at 0.
        this.id = set.getInt("id");
        this.categoryId = set.getInt("category_id");
        this.type = set.getString("type");
        this.title = set.getString("title");
        this.description = set.getString("description");
        this.amount = set.getInt("amount");
        this.xp = set.getInt("xp");
    }

    /**
     * One player's copy of a mission definition, with that player's progress.
     */
    public Mission(Mission mission, int progress) {
        // Copies every field, so a player's progress never changes the manager's definition.
        this.id = mission.id;
        this.categoryId = mission.categoryId;
        this.type = mission.type;
        this.title = mission.title;
        this.description = mission.description;
        this.amount = mission.amount;
        this.xp = mission.xp;
        this.progress = progress;
    }

    public int getId() {
        return id;
    }

    public int getCategoryId() {
        return categoryId;
    }

    public String getType() {
        return type;
    }

    public int getAmount() {
        return amount;
    }

    public int getXp() {
        return xp;
    }

    public int getProgress() {
        return progress;
    }

    /**
     * Not bounded here; HabboLevel stops counting once progress reaches amount.
     */
    public void setProgress(int progress) {
        this.progress = progress;
    }
}
