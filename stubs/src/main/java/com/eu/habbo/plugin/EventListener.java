// Stand-in for the hotel server host (not the real server): written only from how the project calls it.
package com.eu.habbo.plugin;

/** Marker for classes whose @EventHandler methods receive host events. */
public interface EventListener {
}
