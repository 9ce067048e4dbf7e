/*
 * Holds one reward definition read from a database row: fixed amounts of credits, duckets,
 * diamonds and a points currency, plus item ids and badge codes stored as semicolon-separated
 * text. The constructor reads the result set's current row into final fields, and getters expose
 * them.
 */
package dev.quanetix.data.rewards;

import java.sql.ResultSet;
import java.sql.SQLException;

public class Reward {
    private final int id;
    private final String key;
    private final int credits;
    private final int duckets;
    private final int diamonds;
    private final int points;
    /**
     * Selects which points currency the points amount is paid in; RewardManager grants no points
     * when this is 0.
     */
    private final int pointType;
    private final String[] itemsId;
    private final String[] badges;

    /**
     * Reads the row the cursor is on, so the caller must already have moved it there with next().
     */
    public Reward(ResultSet set) throws SQLException {
        this.id = set.getInt("id");
        this.key = set.getString("key");
        this.credits = set.getInt("credits");
        this.duckets = set.getInt("duckets");
        this.diamonds = set.getInt("diamonds");
        this.points = set.getInt("points");
        this.pointType = set.getInt("point_type");

        String itemsData = set.getString("items");
        String badgeData = set.getString("badges");

        // An empty column becomes null rather than an empty array, so callers must test for null;
        // "12;15" splits into {"12", "15"}, still strings, and split drops trailing empties, so
        // "12;" gives {"12"}.
        this.itemsId = (itemsData.isEmpty() ? null : itemsData.split(";"));
        this.badges = (badgeData.isEmpty() ? null : badgeData.split(";"));
    }

    public int getId() {
        return id;
    }

    public String getKey() {
        return key;
    }

    public int getCredits() {
        return credits;
    }

    public int getDuckets() {
        return duckets;
    }

    public int getPoints() {
        return points;
    }

    public int getPointType() {
        return pointType;
    }

    public int getDiamonds() {
        return diamonds;
    }

    public String[] getItemsId() {
        return itemsId;
    }

    public String[] getBadges() {
        return badges;
    }
}
