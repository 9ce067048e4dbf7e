/*
 * Withdraws a room's sale listing, but only when the requester is standing in that room and owns
 * it. After a successful removal the player gets a whisper and a SaleStatusComposer built after
 * the removal, so the client learns the room is no longer listed. If removeRoomSale returns false,
 * nothing is sent.
 */
package dev.quanetix.websocket.incoming.common.roomsales;

import com.eu.habbo.habbohotel.rooms.Room;
import com.eu.habbo.habbohotel.rooms.RoomChatMessageBubbles;

import dev.quanetix.BattlePass;
import dev.quanetix.data.rooms.RoomSaleManager;
import dev.quanetix.websocket.client.WebSocketClient;
import dev.quanetix.websocket.incoming.IncomingWebMessage;
import dev.quanetix.websocket.outgoing.common.roomsales.SaleStatusComposer;

public class DeleteSellRoomEvent extends IncomingWebMessage<DeleteSellRoomEvent.DeleteSellRoomEventJSON> {

    static class DeleteSellRoomEventJSON {
        int roomId;
    }

    public DeleteSellRoomEvent() {
        super(DeleteSellRoomEventJSON.class);
    }

    @Override
    public void handle(WebSocketClient client, DeleteSellRoomEventJSON message) throws InterruptedException {
        if(client.getHabbo() != null) {
            Room room = client.getHabbo().getHabboInfo().getCurrentRoom();
            RoomSaleManager rSales = BattlePass.roomSales;

            if(room != null) {
                // The roomId in the message must match the room the player is currently in, so a
                // client cannot withdraw the sale of a room it is not inside.
                if(room.getId() == message.roomId) {
                    if(room.getOwnerId() == client.getHabbo().getHabboInfo().getId()) {
                        if(rSales.removeRoomSale(message.roomId)) {
                            client.getHabbo().whisper("Der Verkauf wurde erfolgreich entfernt", RoomChatMessageBubbles.ALERT);
                            // The owner flag here is always true because the owner check above has
                            // passed. The listing flag is looked up again after the removal.
                            client.sendMessage(new SaleStatusComposer(room.getOwnerId() == client.getHabbo().getHabboInfo().getId(), rSales.getRoomSale(room.getId()) != null));
                        }
                    } else {
                        client.getHabbo().whisper("No owner", RoomChatMessageBubbles.ALERT);
                    }
                } else {
                    client.getHabbo().whisper("No room", RoomChatMessageBubbles.ALERT);
                }
            }
        }
    }
}
