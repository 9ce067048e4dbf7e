/*
 * Reports two flags for any room id: whether the requester owns the room and whether it has a sale
 * listing. Unlike most of the other sale handlers, it loads the room through the room manager
 * instead of requiring the player to be inside it. Nothing is sent when the room does not load.
 */
package dev.quanetix.websocket.incoming.common.roomsales;

import com.eu.habbo.Emulator;
import com.eu.habbo.habbohotel.rooms.Room;
import com.eu.habbo.habbohotel.users.Habbo;

import dev.quanetix.BattlePass;
import dev.quanetix.data.rooms.RoomSaleManager;
import dev.quanetix.websocket.client.WebSocketClient;
import dev.quanetix.websocket.incoming.IncomingWebMessage;
import dev.quanetix.websocket.outgoing.common.roomsales.SaleStatusComposer;

public class GetRoomSaleStatusEvent extends IncomingWebMessage<GetRoomSaleStatusEvent.GetRoomSaleStatusEventJSON> {

    static class GetRoomSaleStatusEventJSON {
        int roomId;
    }

    public GetRoomSaleStatusEvent() {
        super(GetRoomSaleStatusEventJSON.class);
    }

    @Override
    public void handle(WebSocketClient client, GetRoomSaleStatusEventJSON message) throws InterruptedException {
        if(client.getHabbo() != null) {
            RoomSaleManager rSales = BattlePass.roomSales;
            Room room = Emulator.getGameEnvironment().getRoomManager().loadRoom(message.roomId);
            Habbo habbo = client.getHabbo();

            if(room != null) {
                // SellRoomEvent and DeleteSellRoomEvent send this same composer after they change
                // a listing.
                client.sendMessage(new SaleStatusComposer(room.getOwnerId() == habbo.getHabboInfo().getId(), rSales.getRoomSale(room.getId()) != null));
            }
        }
    }
}
