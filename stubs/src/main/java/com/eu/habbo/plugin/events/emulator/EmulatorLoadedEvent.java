// Stand-in for the hotel server host (not the real server): written only from how the project calls it.
package com.eu.habbo.plugin.events.emulator;


import com.eu.habbo.plugin.Event;

public class EmulatorLoadedEvent extends Event {

    public EmulatorLoadedEvent() {
    }
}
