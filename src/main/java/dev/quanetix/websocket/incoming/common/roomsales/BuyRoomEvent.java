/*
 * Buys a listed room for the requesting player. The whole check-and-buy path runs while holding
 * the lock on the RoomSaleManager's roomSales collection, which SellRoomEvent also takes, so these
 * buy and sell requests do not interleave. The room must still load and must not already belong to
 * the buyer. The buyer must also hold at least the asking price in the sale's currency, after
 * which RoomSaleManager.buyRoom carries out the transfer.
 */
package dev.quanetix.websocket.incoming.common.roomsales;

import com.eu.habbo.Emulator;
import com.eu.habbo.habbohotel.rooms.Room;
import com.eu.habbo.habbohotel.rooms.RoomChatMessageBubbles;
import com.eu.habbo.habbohotel.users.Habbo;

import dev.quanetix.BattlePass;
import dev.quanetix.data.rooms.RoomSale;
import dev.quanetix.data.rooms.RoomSaleManager;
import dev.quanetix.websocket.client.WebSocketClient;
import dev.quanetix.websocket.incoming.IncomingWebMessage;

public class BuyRoomEvent extends IncomingWebMessage<BuyRoomEvent.BuyRoomEventJSON> {

    static class BuyRoomEventJSON {
        /**
         * Id of the room whose sale listing is looked up, filled from the incoming JSON.
         */
        int roomId;
    }

    public BuyRoomEvent() {
        super(BuyRoomEventJSON.class);
    }

    @Override
    public void handle(WebSocketClient client, BuyRoomEventJSON message) throws InterruptedException {
        if(client.getHabbo() != null) {
            RoomSaleManager roomSales = BattlePass.roomSales;

            synchronized (roomSales.roomSales) {
                Habbo habbo = client.getHabbo();
                RoomSale rSale = roomSales.getRoomSale(message.roomId);

                if(rSale != null) {
                    Room room = Emulator.getGameEnvironment().getRoomManager().loadRoom(message.roomId);

                    // A sale left listed for a room that no longer loads cannot be bought.
                    if (room == null) {
                        habbo.whisper("Dieses Zimmer steht nicht zum Verkauf", RoomChatMessageBubbles.ALERT);
                    } else if (room.getOwnerId() != habbo.getHabboInfo().getId()) {
                        // A currency of -1 is checked against the buyer's credits, and any other
                        // value against the matching balance from getCurrencyAmount. The test is
                        // greater-or-equal, so a price of 100 with exactly 100 credits passes.
                        if(rSale.getCurrency() == -1) {
                            if(habbo.getHabboInfo().getCredits() >= rSale.getPrice()) {
                                // The current owner id is read from the loaded room and passed
                                // along, rather than taken from the sale record.
                                roomSales.buyRoom(rSale, habbo, room.getOwnerId(), room);
                            } else {
                                habbo.whisper("Du hast nicht genug Münzen, um dieses Zimmer zu kaufen", RoomChatMessageBubbles.ALERT);
                            }
                        } else {
                            if(habbo.getHabboInfo().getCurrencyAmount(rSale.getCurrency()) >= rSale.getPrice()) {
                                roomSales.buyRoom(rSale, habbo, room.getOwnerId(), room);
                            } else {
                                habbo.whisper("Du hast nicht genug Münzen, um dieses Zimmer zu kaufen", RoomChatMessageBubbles.ALERT);
                            }
                        }
                    } else {
                        habbo.whisper("Du kannst kein eigenes Zimmer kaufen", RoomChatMessageBubbles.ALERT);
                    }
                } else {
                    habbo.whisper("Dieses Zimmer steht nicht zum Verkauf", RoomChatMessageBubbles.ALERT);
                }
            }
        }
    }
}
