package dev.quanetix.events;

import com.eu.habbo.plugin.EventListener;

/**
 * Listens to the host's furni events for the plugin.
 */
public class FurniEvents implements EventListener {
}
