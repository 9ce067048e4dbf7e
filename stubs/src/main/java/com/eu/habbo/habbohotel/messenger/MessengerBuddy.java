// Stand-in for the hotel server host (not the real server): written only from how the project calls it.
package com.eu.habbo.habbohotel.messenger;

import com.eu.habbo.Emulator;

import java.sql.ResultSet;
import java.sql.SQLException;

/** One friend of a user (row of messenger_friendships joined with users). */
public class MessengerBuddy {
    private final int ownerId;
    private final int id;
    private final String username;
    private final String look;
    private int relation;

    public MessengerBuddy(int ownerId, ResultSet set) throws SQLException {
        this.ownerId = ownerId;
        this.id = set.getInt("id");
        this.username = set.getString("username");
        this.look = set.getString("look");
        this.relation = set.getInt("relation");
    }

    public int getId() {
        return this.id;
    }

    public String getUsername() {
        return this.username;
    }

    public String getLook() {
        return this.look;
    }

    public int getRelation() {
        return this.relation;
    }

    public void setRelation(int relation) {
        this.relation = relation;
        Emulator.getDatabase().update("UPDATE messenger_friendships SET relation = ? WHERE user_one_id = ? AND user_two_id = ?", relation, this.ownerId, this.id);
    }
}
