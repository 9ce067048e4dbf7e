/*
 * A read-only profile comment built from one result row with columns id, user_by, comment and
 * date. The author's name and figure either come from a HabboManager lookup or are passed in by
 * the caller.
 */
package dev.quanetix.data.Profile;

import com.eu.habbo.Emulator;
import com.eu.habbo.habbohotel.users.HabboInfo;

import java.sql.ResultSet;
import java.sql.SQLException;

public class Comment {
	
	private int id;
	private int userBy;
	private String username;
	private String look;
	private String comment;
	private int date;
	
	public Comment(ResultSet set) throws SQLException {
		this.id = set.getInt("id");
		this.userBy = set.getInt("user_by");
		// This constructor copies the author's username and figure from the HabboInfo returned for
		// user_by.
		HabboInfo habbo = Emulator.getGameEnvironment().getHabboManager().getHabboInfo(userBy);
		this.username = habbo.getUsername();
		this.look = habbo.getLook();
		this.comment = set.getString("comment");
		this.date = set.getInt("date");
	}
	
	/**
	 * This constructor takes the name and figure as given and does no lookup.
	 */
	public Comment(ResultSet set, String username, String look) throws SQLException {
		this.id = set.getInt("id");
		this.userBy = set.getInt("user_by");
		this.username = username;
		this.look = look;
		this.comment = set.getString("comment");
		this.date = set.getInt("date");
	}
	
	public int getId() {
		return id;
	}
	
	public int getUserBy() {
		return userBy;
	}
	
	public String getUsername() {
		return username;
	}
	
	public String getLook() {
		return look;
	}
	
	public String getComment() {
		return comment;
	}
	
	public int getDate() {
		return date;
	}
}
