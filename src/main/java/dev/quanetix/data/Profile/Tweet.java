/*
 * An immutable profile post built from a row with columns id, user_id, tweet_text and date. The
 * author's name and figure come either from a HabboManager lookup or from values passed in by the
 * caller.
 */
package dev.quanetix.data.Profile;

import com.eu.habbo.Emulator;
import com.eu.habbo.habbohotel.users.HabboInfo;

import java.sql.ResultSet;
import java.sql.SQLException;

public class Tweet {
	private final int id;
	private final int userId;
	private final String username;
	private final String look;
	private final String comment;
	private final int date;
	
	public Tweet(ResultSet set) throws SQLException {
		this.id = set.getInt("id");
		this.userId = set.getInt("user_id");
		// An unknown user_id leaves name and figure empty.
		HabboInfo habbo = Emulator.getGameEnvironment().getHabboManager().getHabboInfo(userId);
		this.username = habbo != null ? habbo.getUsername() : "";
		this.look = habbo != null ? habbo.getLook() : "";
		// The post text is read from column tweet_text into the comment field.
		this.comment = set.getString("tweet_text");
		this.date = set.getInt("date");
	}
	
	/**
	 * This constructor uses the supplied name and figure and does not look up the user.
	 */
	public Tweet(ResultSet set, String username, String look) throws SQLException {
		this.id = set.getInt("id");
		this.userId = set.getInt("user_id");
		this.username = username;
		this.look = look;
		this.comment = set.getString("tweet_text");
		this.date = set.getInt("date");
	}
	
	public int getId() {
		return id;
	}
	
	public int getUserId() {
		return userId;
	}
	
	public String getUsername() {
		return username;
	}
	
	public String getLook() {
		return look;
	}
	
}
