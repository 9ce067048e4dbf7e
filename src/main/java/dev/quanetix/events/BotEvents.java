package dev.quanetix.events;

import com.eu.habbo.plugin.EventListener;

/**
 * Listens to the host's bot events for the plugin.
 */
public class BotEvents implements EventListener {
}
