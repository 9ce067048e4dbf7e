/*
 * Replies with the sale data for a requested room id, but only while the player is in some room.
 * That current room need not be the requested one. When the room is not listed, the sale record is
 * null and is passed to RoomBuyDataComposer as is.
 */
package dev.quanetix.websocket.incoming.common.roomsales;

import com.eu.habbo.habbohotel.rooms.Room;

import dev.quanetix.BattlePass;
import dev.quanetix.data.rooms.RoomSale;
import dev.quanetix.data.rooms.RoomSaleManager;
import dev.quanetix.websocket.client.WebSocketClient;
import dev.quanetix.websocket.incoming.IncomingWebMessage;
import dev.quanetix.websocket.outgoing.common.roomsales.RoomBuyDataComposer;

public class GetBuyRoomEvent extends IncomingWebMessage<GetBuyRoomEvent.GetBuyRoomEventJSON> {

    static class GetBuyRoomEventJSON {
        int roomId;
    }

    public GetBuyRoomEvent() {
        super(GetBuyRoomEventJSON.class);
    }

    @Override
    public void handle(WebSocketClient client, GetBuyRoomEventJSON message) throws InterruptedException {
        if(client.getHabbo() != null) {
            Room room = client.getHabbo().getHabboInfo().getCurrentRoom();

            RoomSaleManager rSales = BattlePass.roomSales;

            if(room != null) {
                RoomSale rsale = rSales.getRoomSale(message.roomId);
                client.sendMessage(new RoomBuyDataComposer(rsale));
            }
        }
    }

}
