/*
 * Sends one room sale as a "roomBuyData" message, with the whole RoomSale object serialized by
 * Gson under "roomSale".
 */
package dev.quanetix.websocket.outgoing.common.roomsales;

import com.google.gson.Gson;

import dev.quanetix.data.rooms.RoomSale;
import dev.quanetix.websocket.outgoing.OutgoingWebMessage;

public class RoomBuyDataComposer extends OutgoingWebMessage {

    public RoomBuyDataComposer(RoomSale roomSale) {
        super("roomBuyData");

        data.add("roomSale", new Gson().toJsonTree(roomSale));
    }
}
