/*
 * Sends the list of room sales as a "roomSalesResponse" message; Gson turns the list into one
 * array stored under the short key "rSales".
 */
package dev.quanetix.websocket.outgoing.common.roomsales;

import com.google.gson.Gson;

import dev.quanetix.data.rooms.RoomSale;
import dev.quanetix.websocket.outgoing.OutgoingWebMessage;

import java.util.List;

public class RoomSalesComposer extends OutgoingWebMessage {

    public RoomSalesComposer(List<RoomSale> roomSales) {
        super("roomSalesResponse");

        data.add("rSales", new Gson().toJsonTree(roomSales));
    }
}
