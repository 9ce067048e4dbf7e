/*
 * Builds a spinCollectorParkResult message holding one integer result, which is passed through
 * from the caller with no range check.
 */
package dev.quanetix.websocket.outgoing.common.collectorpark;

import com.google.gson.JsonPrimitive;

import dev.quanetix.websocket.outgoing.OutgoingWebMessage;

public class SpinCollectorParkResultComposer extends OutgoingWebMessage {
    public SpinCollectorParkResultComposer(int result) {
        super("spinCollectorParkResult");
        data.add("result", new JsonPrimitive(result));
    }
}
