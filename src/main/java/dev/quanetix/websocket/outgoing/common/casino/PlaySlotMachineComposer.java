/*
 * Builds the "slotMachinePlay" web message, which carries only the given play flag to the client.
 */
package dev.quanetix.websocket.outgoing.common.casino;

import com.google.gson.JsonPrimitive;

import dev.quanetix.websocket.outgoing.OutgoingWebMessage;

public class PlaySlotMachineComposer extends OutgoingWebMessage {
    public PlaySlotMachineComposer(boolean play) {
        super("slotMachinePlay");

        data.add("play", new JsonPrimitive(play));
    }
}
