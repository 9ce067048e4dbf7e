package com.eu.habbo.habbohotel.customize.Username;

import java.sql.ResultSet;
import java.sql.SQLException;

/**
 * A border around the username; data is a CSS colour. Serialized by Gson, so the field names are
 * the keys the client reads.
 */
public class BorderName {
    private final int id;
    private final String name;
    private final String data;

    /**
     * Reads one row of the customize_borders table.
     */
    public BorderName(ResultSet set) throws SQLException {
        this.id = set.getInt("id");
        this.name = set.getString("name");
        // A null data becomes "", so getData never returns null.
        String value = set.getString("data");
        this.data = value == null ? "" : value;
    }

    public int getId() {
        return id;
    }

    public String getData() {
        return data;
    }
}
