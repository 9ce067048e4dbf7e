// Stand-in for the hotel server host (not the real server): written only from how the project calls it.
package com.eu.habbo.core;

import com.eu.habbo.Emulator;

import java.io.FileInputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.Properties;

/**
 * Settings: stubs/config.ini (path from system property config.file), then table emulator_settings;
 * a JVM system property with the same key overrides both.
 */
public class ConfigurationManager {
    private final Properties values = new Properties();

    public ConfigurationManager() {
        Path path = Paths.get(System.getProperty("config.file", "stubs/config.ini"));
        if (Files.isRegularFile(path)) {
            try (InputStream in = new FileInputStream(path.toFile())) {
                this.values.load(new InputStreamReader(in, StandardCharsets.UTF_8));
            } catch (Exception e) {
                System.err.println("[config] cannot read " + path + ": " + e);
            }
        } else {
            System.err.println("[config] " + path.toAbsolutePath() + " not found, using system properties and defaults");
        }
    }

    /** Adds the rows of emulator_settings (key, value); file values with the same key are replaced. */
    public void loadFromDatabase() {
        try (Connection connection = Emulator.getDatabase().getDataSource().getConnection();
             Statement statement = connection.createStatement();
             ResultSet set = statement.executeQuery("SELECT `key`, `value` FROM emulator_settings")) {
            while (set.next()) {
                String value = set.getString("value");
                this.values.setProperty(set.getString("key"), value == null ? "" : value);
            }
        } catch (Exception e) {
            System.err.println("[config] emulator_settings not loaded: " + e.getMessage());
        }
    }

    public void update(String key, String value) {
        this.values.setProperty(key, value);
    }

    public String getValue(String key) {
        return this.getValue(key, "");
    }

    public String getValue(String key, String defaultValue) {
        String override = System.getProperty(key);
        if (override != null) return override;
        return this.values.getProperty(key, defaultValue);
    }

    public boolean getBoolean(String key) {
        return this.getBoolean(key, false);
    }

    public boolean getBoolean(String key, boolean defaultValue) {
        String value = this.getValue(key, null);
        if (value == null || value.isBlank()) return defaultValue;
        value = value.trim();
        return value.equals("1") || value.equalsIgnoreCase("true") || value.equalsIgnoreCase("yes");
    }

    public int getInt(String key) {
        return this.getInt(key, 0);
    }

    public int getInt(String key, int defaultValue) {
        try {
            return Integer.parseInt(this.getValue(key, String.valueOf(defaultValue)).trim());
        } catch (NumberFormatException e) {
            return defaultValue;
        }
    }
}
