/*
 * Maps one photo row: id, url, and the "timestamp" column stored as date.
 */
package dev.quanetix.data.Profile;

import java.sql.ResultSet;
import java.sql.SQLException;

public class Photo {
	
	public int id;
	public String url;
	public int date;

	public Photo(ResultSet set) throws SQLException {
		this.id = set.getInt("id");
		this.url = set.getString("url");
		this.date = set.getInt("timestamp");
	}
	
}
