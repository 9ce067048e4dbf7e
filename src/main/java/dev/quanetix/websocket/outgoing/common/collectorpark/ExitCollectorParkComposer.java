/*
 * Builds an exitCollectorPark message that carries only its type and no data fields.
 */
package dev.quanetix.websocket.outgoing.common.collectorpark;

import dev.quanetix.websocket.outgoing.OutgoingWebMessage;

public class ExitCollectorParkComposer extends OutgoingWebMessage {
    public ExitCollectorParkComposer() {
        super("exitCollectorPark");
    }
}
