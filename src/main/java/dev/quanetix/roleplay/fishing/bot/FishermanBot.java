package dev.quanetix.roleplay.fishing.bot;

import com.eu.habbo.habbohotel.bots.Bot;
import com.eu.habbo.habbohotel.rooms.RoomChatMessage;

import java.sql.ResultSet;
import java.sql.SQLException;

/**
 * Bot type "fisherman": a room with one allows fishing, and it buys the catch of a player who says
 * the offer keyword.
 */
public class FishermanBot extends Bot {

    public FishermanBot(ResultSet set) throws SQLException {
        super(set);
    }

    @Override
    public void onUserSay(RoomChatMessage message) {
        // TODO(issue 4): when a player says the offer keyword (rp.fishing.bot.keyword.getoffer),
        // buy their caught fish.
    }
}
