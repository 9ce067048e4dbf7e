// Stand-in for the hotel server host (not the real server): written only from how the project calls it.
package com.eu.habbo.core;

import com.eu.habbo.Emulator;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Texts from table emulator_texts (key, value). A missing key gives the key itself (or the given
 * default), so a missing text shows up in the output instead of failing.
 */
public class TextsManager {
    private final ConcurrentHashMap<String, String> texts = new ConcurrentHashMap<>();

    public TextsManager() {
        this.reload();
    }

    public void reload() {
        try (Connection connection = Emulator.getDatabase().getDataSource().getConnection();
             Statement statement = connection.createStatement();
             ResultSet set = statement.executeQuery("SELECT `key`, `value` FROM emulator_texts")) {
            while (set.next()) {
                String value = set.getString("value");
                this.texts.put(set.getString("key"), value == null ? "" : value);
            }
        } catch (Exception e) {
            System.err.println("[texts] emulator_texts not loaded: " + e.getMessage());
        }
    }

    public void update(String key, String value) {
        this.texts.put(key, value);
    }

    public String getValue(String key) {
        return this.getValue(key, key);
    }

    public String getValue(String key, String defaultValue) {
        return this.texts.getOrDefault(key, defaultValue);
    }

    public int getInt(String key) {
        return this.getInt(key, 0);
    }

    public int getInt(String key, Integer defaultValue) {
        String value = this.texts.get(key);
        if (value == null) return defaultValue == null ? 0 : defaultValue;
        try {
            return Integer.parseInt(value.trim());
        } catch (NumberFormatException e) {
            return defaultValue == null ? 0 : defaultValue;
        }
    }
}
