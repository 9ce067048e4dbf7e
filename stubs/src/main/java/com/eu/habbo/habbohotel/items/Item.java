// Stand-in for the hotel server host (not the real server): written only from how the project calls it.
package com.eu.habbo.habbohotel.items;

import java.sql.ResultSet;
import java.sql.SQLException;

/**
 * A furniture definition (table items_base: id, item_name, type, width, length, stack_height,
 * allow_stack, allow_walk, interaction_type, interaction_modes_count).
 */
public class Item {
    private final int id;
    private final String name;
    private final String type;
    private final int width;
    private final int length;
    private final double stackHeight;
    private final boolean allowStack;
    private final boolean allowWalk;
    private final String interactionType;
    private final int stateCount;

    /**
     * Reads only a few items_base columns; the real definition reads many more.
     */
    public Item(ResultSet set) throws SQLException {
        this.id = set.getInt("id");
        this.name = set.getString("item_name");
        this.type = set.getString("type");
        this.width = set.getInt("width");
        this.length = set.getInt("length");
        this.stackHeight = set.getDouble("stack_height");
        this.allowStack = set.getBoolean("allow_stack");
        this.allowWalk = set.getBoolean("allow_walk");
        String interaction = set.getString("interaction_type");
        this.interactionType = interaction == null ? "default" : interaction;
        this.stateCount = set.getInt("interaction_modes_count");
    }

    public int getId() {
        return this.id;
    }

    public String getName() {
        return this.name;
    }

    public String getType() {
        return this.type;
    }

    public int getWidth() {
        return this.width;
    }

    public int getLength() {
        return this.length;
    }

    public double getHeight() {
        return this.stackHeight;
    }

    public boolean allowStack() {
        return this.allowStack;
    }

    public boolean allowWalk() {
        return this.allowWalk;
    }

    public String getInteractionType() {
        return this.interactionType;
    }

    public int getStateCount() {
        return this.stateCount;
    }
}
