/*
 * A friend entry built from a row's user_two_id column. The username and figure come from
 * HabboManager.
 */
package dev.quanetix.data.Profile;

import com.eu.habbo.Emulator;
import com.eu.habbo.habbohotel.users.HabboInfo;

import java.sql.ResultSet;
import java.sql.SQLException;

public class Friend {
	
	public int userId;
	public String username;
	public String look;
	
	public Friend(ResultSet set) throws SQLException {
		this.userId = set.getInt("user_two_id");
		HabboInfo habbo = Emulator.getGameEnvironment().getHabboManager().getHabboInfo(this.userId);
		
		// If no HabboInfo is found, username and look stay null.
		if(habbo != null) {
			this.username = habbo.getUsername();
			this.look = habbo.getLook();
		}
	}
	
}
