/*
 * Builds the "spinCooldown" web message, which carries the given cooldown value unchanged.
 */
package dev.quanetix.websocket.outgoing.common.casino.roulette;

import com.google.gson.JsonPrimitive;

import dev.quanetix.websocket.outgoing.OutgoingWebMessage;

public class SpinCooldownComposer extends OutgoingWebMessage {
    public SpinCooldownComposer(int cooldown) {
        super("spinCooldown");

        data.add("cooldown", new JsonPrimitive(cooldown));
    }
}
