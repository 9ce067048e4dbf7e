/*
 * Holds one emoji database row, copying its id and key columns from the result set's current row
 * at construction.
 */
package com.eu.habbo.util.emojis;

import java.sql.ResultSet;
import java.sql.SQLException;

public class Emoji {
    public Emoji(ResultSet set) throws SQLException{
        this.id = set.getInt("id");
        this.key = set.getString("key");
    }

    private final int id;
    private final String key;

    public int getId() {
        return id;
    }

    public String getKey() {
        return key;
    }
}
