/*
 * Stores two teleport item ids as one row of items_teleports, binding them in column order; an SQL
 * error is logged through BattlePass.Logger and not rethrown.
 */
package dev.quanetix.data.querys;

import com.eu.habbo.Emulator;

import dev.quanetix.BattlePass;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;

public class AmongUsDao {
    public static void insertTeleportPair(int one, int two){
        try (Connection conn = Emulator.getDatabase().getDataSource().getConnection()) {
            try (PreparedStatement statement = conn.prepareStatement("INSERT INTO items_teleports VALUES (?, ?)")) {
                statement.setInt(1, one);
                statement.setInt(2, two);
                statement.execute();
            }
        } catch (SQLException e) {
            BattlePass.Logger("Caught SQL exception\n" + e);
        }
    }
}
