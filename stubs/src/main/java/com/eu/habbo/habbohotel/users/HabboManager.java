// Stand-in for the hotel server host (not the real server): written only from how the project calls it.
package com.eu.habbo.habbohotel.users;

import com.eu.habbo.Emulator;
import com.eu.habbo.habbohotel.gameclients.GameClient;
import com.eu.habbo.plugin.events.users.UserDisconnectEvent;
import com.eu.habbo.plugin.events.users.UserLoginEvent;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/** Online users by id; login by SSO ticket (users.auth_ticket). */
public class HabboManager {
    private final Map<Integer, Habbo> onlineHabbos = new ConcurrentHashMap<>();

    /** Logs a user in by ticket; null when no user has it. An online user is returned as is. */
    public synchronized Habbo login(String ssoTicket) {
        HabboInfo info = loadInfo("SELECT * FROM users WHERE auth_ticket = ? LIMIT 1", ssoTicket);
        if (info == null) return null;
        Habbo online = this.onlineHabbos.get(info.getId());
        if (online != null) {
            System.out.println("== " + online.getHabboInfo().getUsername() + " is already online");
            return online;
        }
        Habbo habbo = new Habbo(info);
        GameClient client = new GameClient();
        client.setHabbo(habbo);
        habbo.setClient(client);
        Emulator.getGameServer().getGameClientManager().addClient(client);
        this.onlineHabbos.put(info.getId(), habbo);
        System.out.println("== " + info.getUsername() + " logged in");
        Emulator.getPluginManager().fireEvent(new UserLoginEvent(habbo));
        return habbo;
    }

    /** Fires the disconnect event, then takes the user out of the room and offline. */
    public synchronized void logout(Habbo habbo) {
        Emulator.getPluginManager().fireEvent(new UserDisconnectEvent(habbo));
        Emulator.getGameEnvironment().getRoomManager().leaveRoom(habbo);
        this.onlineHabbos.remove(habbo.getHabboInfo().getId());
        Emulator.getGameServer().getGameClientManager().removeClient(habbo.getClient());
        System.out.println("== " + habbo.getHabboInfo().getUsername() + " logged out");
    }

    public Habbo getHabbo(int id) {
        return this.onlineHabbos.get(id);
    }

    /** Online user by username (case-insensitive); null when offline. */
    public Habbo getHabbo(String username) {
        if (username == null) return null;
        for (Habbo habbo : this.onlineHabbos.values()) {
            if (habbo.getHabboInfo().getUsername().equalsIgnoreCase(username)) return habbo;
        }
        return null;
    }

    /** The online user's info, else the row from the database (null when there is none). */
    public HabboInfo getHabboInfo(int id) {
        Habbo habbo = this.getHabbo(id);
        return habbo != null ? habbo.getHabboInfo() : getOfflineHabboInfo(id);
    }

    public static HabboInfo getOfflineHabboInfo(int id) {
        return loadInfo("SELECT * FROM users WHERE id = ? LIMIT 1", id);
    }

    public int getOnlineCount() {
        return this.onlineHabbos.size();
    }

    public Map<Integer, Habbo> getOnlineHabbos() {
        return this.onlineHabbos;
    }

    private static HabboInfo loadInfo(String sql, Object param) {
        try (Connection connection = Emulator.getDatabase().getDataSource().getConnection();
             PreparedStatement statement = connection.prepareStatement(sql)) {
            statement.setObject(1, param);
            try (ResultSet set = statement.executeQuery()) {
                if (set.next()) return new HabboInfo(set);
            }
        } catch (SQLException e) {
            System.err.println("[users] " + e.getMessage());
        }
        return null;
    }
}
