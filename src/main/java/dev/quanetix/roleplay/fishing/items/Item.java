package dev.quanetix.roleplay.fishing.items;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * A role play item that can be caught while fishing, loaded once at start.
 */
public class Item {
    private static final Map<Integer, Item> items = new ConcurrentHashMap<>();

    private final int id;
    private final String name;

    public Item(int id, String name) {
        this.id = id;
        this.name = name;
    }

    public static void load() {
        // TODO(issue 4): load the fishing items into items.
    }

    /**
     * Returns null for an unknown id.
     */
    public static Item getItem(int id) {
        return items.get(id);
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
