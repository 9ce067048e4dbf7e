// Stand-in for the hotel server host (not the real server): written only from how the project calls it.
package com.eu.habbo.messages.incoming.floorplaneditor;


import com.eu.habbo.messages.incoming.MessageHandler;

/** The host's own handler for this packet. */
public class FloorPlanEditorSaveEvent extends MessageHandler {
    @Override
    public void handle() throws Exception {
        // The server's handler stores the new floor plan; this stub only prints a line.
        System.out.println("== " + this.client.getHabbo().getHabboInfo().getUsername() + " saved the floor plan (stock handler)");
    }
}
