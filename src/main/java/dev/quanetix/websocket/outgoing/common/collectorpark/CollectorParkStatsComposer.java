/*
 * Builds the collectorParkStats message for a client from the room name, the pass's level, xp and
 * type, and a price and next drop value that the caller supplies.
 */
package dev.quanetix.websocket.outgoing.common.collectorpark;

import com.google.gson.JsonPrimitive;

import dev.quanetix.data.collectorpark.CollectorPass;
import dev.quanetix.websocket.outgoing.OutgoingWebMessage;

public class CollectorParkStatsComposer extends OutgoingWebMessage {
    public CollectorParkStatsComposer(CollectorPass pass, int price, int nextDrop, String roomName) {
        super("collectorParkStats");
        // The pass fields are read once here, so later changes to the pass do not reach a message
        // that is already built.
        data.add("roomName", new JsonPrimitive(roomName));
        data.add("level", new JsonPrimitive(pass.level));
        data.add("xp", new JsonPrimitive(pass.xp));
        data.add("type", new JsonPrimitive(pass.type));
        data.add("price", new JsonPrimitive(price));
        data.add("nextDrop", new JsonPrimitive(nextDrop));
    }
}
