package com.eu.habbo.habbohotel.customize.Username;

import java.sql.ResultSet;
import java.sql.SQLException;

/**
 * A username colour: data is one colour or a ";" list of colours applied per character.
 * Serialized by Gson, so the field names are the keys the client reads.
 */
public class ColorName {
    private final int id;
    private final String name;
    private final String data;

    /**
     * Reads one row of the customize_colors table.
     */
    public ColorName(ResultSet set) throws SQLException {
        this.id = set.getInt("id");
        this.name = set.getString("name");
        // A null data becomes "", so getData and getDataLenght never see null.
        String value = set.getString("data");
        this.data = value == null ? "" : value;
    }

    public int getId() {
        return id;
    }

    public String getData() {
        return data;
    }

    /**
     * The number of ";"-separated colours in data; "#f00" gives 1, "#f00;#0f0" gives 2.
     */
    public int getDataLenght() {
        // Empty data still counts as 1. A trailing ";" is not counted, so "#f00;" gives 1.
        return data.split(";").length;
    }
}
