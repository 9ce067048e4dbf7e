/*
 * Builds one event record from the current row of a JDBC ResultSet, copying columns into public
 * fields that EventsToolManager reads and later changes.
 */
package dev.quanetix.data.eventtools;

import java.sql.ResultSet;
import java.sql.SQLException;

public class EventData {
    public int id;
    public int userId;
    public int roomId;
    public String title;
    public String shortTitle;
    public String imageUrl;
    public int date;
    public boolean start;
    public boolean end;

    public EventData(ResultSet rs) throws SQLException {
        this.id = rs.getInt("id");
        this.userId = rs.getInt("user_id");
        this.roomId = rs.getInt("room_id");
        this.title = rs.getString("title");
        this.shortTitle = rs.getString("short_title");
        this.imageUrl = rs.getString("image");
        this.date = rs.getInt("date");
        // start and end are true only when the column text is exactly "1"; a null column value
        // makes equals throw a NullPointerException.
        this.start = rs.getString("start").equals("1");
        this.end = rs.getString("end").equals("1");
    }
}
