package com.eu.habbo.habbohotel.customize.Username;

import java.sql.ResultSet;
import java.sql.SQLException;

/**
 * An icon shown next to the username. Serialized by Gson, so the field names are the keys the
 * client reads.
 */
public class IconName {
    private final int id;
    private final String name;
    private final String data;

    /**
     * Reads one row of the customize_icons table.
     */
    public IconName(ResultSet set) throws SQLException {
        this.id = set.getInt("id");
        this.name = set.getString("name");
        // data may be null here; unlike ColorName and BorderName, it is not replaced by "".
        this.data = set.getString("data");
    }

    public int getId() {
        return id;
    }
}
