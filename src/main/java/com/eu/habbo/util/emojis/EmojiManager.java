/*
 * Loads every row of the emojis table, ordered by id, into an in-memory list of Emoji objects when
 * constructed, and can reload on demand. getEmojis returns that same list object, so callers
 * holding it see the contents change after a reload.
 */
package com.eu.habbo.util.emojis;

import com.eu.habbo.Emulator;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class EmojiManager {

    private static Logger LOGGER = LoggerFactory.getLogger(EmojiManager.class);

    public EmojiManager(){
        loadEmojis();
        LOGGER.info("Emojis loaded!");
    }

    private List<Emoji> emojis = new ArrayList<>();

    public void loadEmojis() {
        // Clearing first makes a reload replace the list instead of appending; if the query fails
        // partway, the rows read so far remain and the error is only logged.
        emojis.clear();

        try (Connection connection = Emulator.getDatabase().getDataSource().getConnection()) {
            try (Statement statement = connection.createStatement()) {
                try (ResultSet set = statement.executeQuery("SELECT * FROM emojis ORDER BY id")) {
                    while (set.next()) {
                        emojis.add(new Emoji(set));
                    }
                }
            }
        } catch (SQLException e) {
            LOGGER.error("Caught SQL exception", e);
        }
    }

    public List<Emoji> getEmojis() {
        return emojis;
    }
}
