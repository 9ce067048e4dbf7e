/*
 * Filters all listed room sales by a search text and sends the matches back in one
 * RoomSalesComposer message. A sale matches when its room name or its description contains the
 * text as a case-sensitive substring. For example, "Loft" finds "Sunny Loft" but not "sunny loft".
 */
package dev.quanetix.websocket.incoming.common.roomsales;

import dev.quanetix.BattlePass;
import dev.quanetix.data.rooms.RoomSale;
import dev.quanetix.data.rooms.RoomSaleManager;
import dev.quanetix.websocket.client.WebSocketClient;
import dev.quanetix.websocket.incoming.IncomingWebMessage;
import dev.quanetix.websocket.outgoing.common.roomsales.RoomSalesComposer;

import java.util.ArrayList;
import java.util.List;

public class SearchRoomSaleEvent extends IncomingWebMessage<SearchRoomSaleEvent.SearchRoomSaleEventJSON> {

    static class SearchRoomSaleEventJSON {
        String search;
    }

    public SearchRoomSaleEvent() {
        super(SearchRoomSaleEventJSON.class);
    }

    @Override
    public void handle(WebSocketClient client, SearchRoomSaleEventJSON message) throws InterruptedException {
        if(client.getHabbo() != null) {
            RoomSaleManager roomSales = BattlePass.roomSales;
            String searchTxt = message.search;
            List<RoomSale> sales = new ArrayList<>();

            // Results keep the iteration order of roomSales, and a sale whose name and description
            // both match is still added only once, because the two tests are joined by a single
            // or.
            for(RoomSale r : roomSales.roomSales) {
                if(r.getRoomName().contains(searchTxt) || r.getSaleDescription().contains(searchTxt)) {
                    sales.add(r);
                }
            }

            client.sendMessage(new RoomSalesComposer(sales));
        }
    }

}
