/*
 * Builds the "spinRoulette" web message, which carries the winning number under "numberWinner".
 */
package dev.quanetix.websocket.outgoing.common.casino.roulette;

import com.google.gson.JsonPrimitive;

import dev.quanetix.websocket.outgoing.OutgoingWebMessage;

public class SpinRouletteComposer extends OutgoingWebMessage {
    public SpinRouletteComposer(int numWinner) {
        super("spinRoulette");

        data.add("numberWinner", new JsonPrimitive(numWinner));
    }
}
