// Stand-in for the hotel server host (not the real server): written only from how the project calls it.
package com.eu.habbo.database;

import com.eu.habbo.core.ConfigurationManager;
import org.mariadb.jdbc.MariaDbPoolDataSource;

import javax.sql.DataSource;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

/**
 * The MariaDB connection pool; host, port, database and account come from the settings
 * (db.hostname, db.port, db.database, db.username, db.password).
 */
public class Database {
    private final MariaDbPoolDataSource dataSource;

    public Database(ConfigurationManager config) throws SQLException {
        String url = "jdbc:mariadb://" + config.getValue("db.hostname", "localhost") + ":" + config.getInt("db.port", 3306)
                + "/" + config.getValue("db.database", "hotel")
                + "?user=" + URLEncoder.encode(config.getValue("db.username", "hotel"), StandardCharsets.UTF_8)
                + "&password=" + URLEncoder.encode(config.getValue("db.password", ""), StandardCharsets.UTF_8)
                + "&maxPoolSize=" + config.getInt("db.pool.maxsize", 20)
                + "&minPoolSize=1";
        this.dataSource = new MariaDbPoolDataSource(url);
        // Fail early with a clear message when the database is not there.
        this.dataSource.getConnection().close();
    }

    public DataSource getDataSource() {
        return this.dataSource;
    }

    /** Runs a parameterised UPDATE/INSERT/DELETE; returns the changed row count, or -1 on error. */
    public int update(String sql, Object... params) {
        try (Connection connection = this.dataSource.getConnection();
             PreparedStatement statement = connection.prepareStatement(sql)) {
            bind(statement, params);
            return statement.executeUpdate();
        } catch (SQLException e) {
            System.err.println("[db] " + e.getMessage() + " in: " + sql);
            return -1;
        }
    }

    /** Runs a parameterised INSERT; returns the generated id, or -1 on error. */
    public int insert(String sql, Object... params) {
        try (Connection connection = this.dataSource.getConnection();
             PreparedStatement statement = connection.prepareStatement(sql, Statement.RETURN_GENERATED_KEYS)) {
            bind(statement, params);
            statement.executeUpdate();
            try (ResultSet keys = statement.getGeneratedKeys()) {
                return keys.next() ? keys.getInt(1) : -1;
            }
        } catch (SQLException e) {
            System.err.println("[db] " + e.getMessage() + " in: " + sql);
            return -1;
        }
    }

    private static void bind(PreparedStatement statement, Object... params) throws SQLException {
        for (int i = 0; i < params.length; i++) {
            statement.setObject(i + 1, params[i]);
        }
    }

    public void dispose() {
        this.dataSource.close();
    }
}
