// Stand-in for the hotel server host (not the real server): written only from how the project calls it.
package com.eu.habbo.habbohotel.modtool;

import com.eu.habbo.Emulator;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.Locale;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/** Words from table wordfilter (key, hide); a message containing a word marked hide is hidden. */
public class WordFilter {
    private final Set<String> hiddenWords = ConcurrentHashMap.newKeySet();

    public WordFilter() {
        try (Connection connection = Emulator.getDatabase().getDataSource().getConnection();
             Statement statement = connection.createStatement();
             ResultSet set = statement.executeQuery("SELECT `key`, hide FROM wordfilter")) {
            while (set.next()) {
                if (set.getBoolean("hide")) this.hiddenWords.add(set.getString("key").toLowerCase(Locale.ROOT));
            }
        } catch (Exception e) {
            System.err.println("[wordfilter] not loaded: " + e.getMessage());
        }
    }

    public boolean hideMessageCheck(String message) {
        if (message == null) return false;
        String lower = message.toLowerCase(Locale.ROOT);
        for (String word : this.hiddenWords) {
            if (lower.contains(word)) return true;
        }
        return false;
    }
}
