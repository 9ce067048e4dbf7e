package dev.quanetix.events;

import com.eu.habbo.plugin.EventListener;

/**
 * Listens to the host's room events for the plugin.
 */
public class RoomEvents implements EventListener {
}
