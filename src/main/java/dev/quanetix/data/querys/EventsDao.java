package dev.quanetix.data.querys;

import dev.quanetix.data.eventtools.EventData;

import java.util.ArrayList;
import java.util.List;

public class EventsDao {

    /**
     * Never null, and mutable. A failure returns an empty or partly filled list.
     */
    public static List<EventData> loadEvents() {
        List<EventData> events = new ArrayList<>();
        // TODO(issue 8): load the events (new EventData(set) per row).
        return events;
    }

    /**
     * Stores a new event that has neither started nor ended. Returns true when a row was written.
     */
    public static boolean createEvent(int userId, int roomId, String title, String shortTitle, String image, int date) {
        // TODO(issue 8): insert the event.
        return false;
    }

    public static boolean deleteEvent(int id) {
        // TODO(issue 8): delete the event.
        return false;
    }

    /**
     * Marks the event as ended.
     */
    public static boolean updateEnd(int id) {
        // TODO(issue 8): set end = 1.
        return false;
    }

    /**
     * Marks the event as started.
     */
    public static boolean updateStart(EventData event) {
        // TODO(issue 8): set start = 1.
        return false;
    }
}
