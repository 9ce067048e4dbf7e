/*
 * Sends the two given flags as booleans under "isOwner" and "isSale" in a "roomSaleStatusResponse"
 * message. Neither flag is checked against the other, so any combination can be sent.
 */
package dev.quanetix.websocket.outgoing.common.roomsales;

import com.google.gson.JsonPrimitive;

import dev.quanetix.websocket.outgoing.OutgoingWebMessage;

public class SaleStatusComposer extends OutgoingWebMessage {

    public SaleStatusComposer(boolean isOwner, boolean isSale) {
        super("roomSaleStatusResponse");

        data.add("isOwner", new JsonPrimitive(isOwner));
        data.add("isSale", new JsonPrimitive(isSale));
    }
}
