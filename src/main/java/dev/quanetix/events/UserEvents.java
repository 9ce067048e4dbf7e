package dev.quanetix.events;

import com.eu.habbo.plugin.EventListener;

/**
 * Listens to the host's user events for the plugin.
 */
public class UserEvents implements EventListener {
}
