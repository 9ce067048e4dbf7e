// Stand-in for the hotel server host (not the real server): written only from how the project calls it.
package com.eu.habbo.habbohotel.bots;

import com.eu.habbo.Emulator;
import com.eu.habbo.habbohotel.rooms.Room;
import com.eu.habbo.habbohotel.rooms.RoomTile;
import com.eu.habbo.habbohotel.users.Habbo;
import com.eu.habbo.plugin.events.bots.BotPlacedEvent;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/** Maps bots.type to a Bot class built with (ResultSet). */
public class BotManager {
    private final Map<String, Class<? extends Bot>> definitions = new ConcurrentHashMap<>();

    public BotManager() {
        this.addBotDefinition("generic", Bot.class);
    }

    public void addBotDefinition(String type, Class<? extends Bot> clazz) {
        this.definitions.put(type.toLowerCase(Locale.ROOT), clazz);
    }

    /** Builds the bot of the current bots row; unknown types give a plain Bot. */
    public Bot loadBot(ResultSet set) throws SQLException {
        String type = set.getString("type");
        Class<? extends Bot> clazz = this.definitions.getOrDefault(type == null ? "generic" : type.toLowerCase(Locale.ROOT), Bot.class);
        try {
            return clazz.getDeclaredConstructor(ResultSet.class).newInstance(set);
        } catch (ReflectiveOperationException e) {
            System.err.println("[bots] cannot build " + clazz.getSimpleName() + " for bot " + set.getInt("id") + ": " + e);
            return null;
        }
    }

    private Bot loadBot(int botId) {
        try (Connection connection = Emulator.getDatabase().getDataSource().getConnection();
             PreparedStatement statement = connection.prepareStatement("SELECT * FROM bots WHERE id = ? LIMIT 1")) {
            statement.setInt(1, botId);
            try (ResultSet set = statement.executeQuery()) {
                if (set.next()) return this.loadBot(set);
            }
        } catch (SQLException e) {
            System.err.println("[bots] " + e.getMessage());
        }
        return null;
    }

    /** The bot in the user's room, else the one in the bots table (not placed); null if none. */
    public Bot findBot(int botId, Habbo habbo) {
        Room room = habbo.getHabboInfo().getCurrentRoom();
        if (room != null && room.getBot(botId) != null) return room.getBot(botId);
        return this.loadBot(botId);
    }

    /** Places a bot from the bots table on the user's tile in the user's room; fires BotPlacedEvent. */
    public Bot placeBot(int botId, Habbo habbo) {
        Room room = habbo.getHabboInfo().getCurrentRoom();
        if (room == null) {
            System.out.println("!! " + habbo.getHabboInfo().getUsername() + " is not in a room");
            return null;
        }
        Bot bot = this.loadBot(botId);
        if (bot == null) {
            System.out.println("!! no bot " + botId);
            return null;
        }
        Bot old = room.getBot(botId);
        if (old != null) room.removeBot(old);
        RoomTile tile = habbo.getRoomUnit().getCurrentLocation();
        room.addBot(bot, tile);
        Emulator.getDatabase().update("UPDATE bots SET room_id = ?, x = ?, y = ? WHERE id = ?",
                room.getId(), bot.getRoomUnit().getX(), bot.getRoomUnit().getY(), botId);
        System.out.println("-> room:" + room.getId() + " BotPlaced bot=" + bot.getName() + "#" + bot.getId() + " type=" + bot.getType());
        Emulator.getPluginManager().fireEvent(new BotPlacedEvent(bot, habbo));
        return bot;
    }
}
