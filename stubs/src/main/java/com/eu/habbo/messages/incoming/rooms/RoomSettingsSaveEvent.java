// Stand-in for the hotel server host (not the real server): written only from how the project calls it.
package com.eu.habbo.messages.incoming.rooms;


import com.eu.habbo.messages.incoming.MessageHandler;

/** The host's own handler for this packet. */
public class RoomSettingsSaveEvent extends MessageHandler {
    @Override
    public void handle() throws Exception {
        // The server's handler saves the room settings; this stub only prints the room id.
        System.out.println("== " + this.client.getHabbo().getHabboInfo().getUsername() + " saved room settings for room " + this.packet.readInt() + " (stock handler)");
    }
}
