// Stand-in for the hotel server host (not the real server): written only from how the project calls it.
package com.eu.habbo.plugin;

/** Base of every host event. */
public class Event {
}
