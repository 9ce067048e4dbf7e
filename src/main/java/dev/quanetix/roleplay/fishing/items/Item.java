package dev.quanetix.roleplay.fishing.items;

import com.eu.habbo.Emulator;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ThreadLocalRandom;

/**
 * A role play item that can be caught while fishing, loaded once at start.
 */
public class Item {
    /**
     * Concurrent map, since load can clear and refill it while catches and sales read it.
     */
    private static final Map<Integer, Item> items = new ConcurrentHashMap<>();

    private final int id;
    private final String name;
    private final int price;

    public Item(int id, String name, int price) {
        this.id = id;
        this.name = name;
        this.price = price;
    }

    /**
     * Replaces the loaded items with the rows of rp_fishing_items. A failed query is printed and
     * leaves nothing to catch.
     */
    public static void load() {
        // Cleared first, so reads during a reload see a partial set and, after a failed query, an
        // empty one.
        items.clear();

        try (Connection conn = Emulator.getDatabase().getDataSource().getConnection()) {
            try (Statement s = conn.createStatement()) {
                try (ResultSet resultSet = s.executeQuery("SELECT * FROM rp_fishing_items")) {
                    while (resultSet.next()) {
                        // The id column is both key and item id; a repeated id keeps its last row.
                        items.put(resultSet.getInt("id"), new Item(resultSet.getInt("id"), resultSet.getString("name"), resultSet.getInt("price")));
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns null for an unknown id.
     */
    public static Item getItem(int id) {
        return items.get(id);
    }

    /**
     * One loaded item drawn at random, each equally likely; null when none is loaded.
     */
    public static Item getRandomItem() {
        // Snapshot, so a reload cannot change the size between the empty check and the draw.
        List<Item> list = new ArrayList<>(items.values());
        // nextInt(n) gives 0 to n-1; with 4 items each has a 1 in 4 chance.
        return list.isEmpty() ? null : list.get(ThreadLocalRandom.current().nextInt(list.size()));
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    /**
     * Credits the fisherman pays for one of this item.
     */
    public int getPrice() {
        return price;
    }
}
