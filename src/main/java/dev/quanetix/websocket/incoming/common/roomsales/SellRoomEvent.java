/*
 * Lists a room for sale at a chosen price and currency, working under the lock on roomSales. A
 * room that is already listed is rejected, and the currency name in the message is mapped to a
 * numeric id through emulator text settings. The room must also load, belong to the requester,
 * have no guild, and carry a price of at least 1. When RoomSaleManager.addRoomSale succeeds, every
 * online player gets a bubble announcing the sale and the seller receives an updated sale status.
 */
package dev.quanetix.websocket.incoming.common.roomsales;

import com.eu.habbo.Emulator;
import com.eu.habbo.habbohotel.rooms.Room;
import com.eu.habbo.habbohotel.rooms.RoomChatMessageBubbles;
import com.eu.habbo.habbohotel.users.Habbo;

import dev.quanetix.BattlePass;
import dev.quanetix.data.rooms.RoomSaleManager;
import dev.quanetix.utils.UtilityMethods;
import dev.quanetix.websocket.client.WebSocketClient;
import dev.quanetix.websocket.incoming.IncomingWebMessage;
import dev.quanetix.websocket.outgoing.common.roomsales.SaleStatusComposer;

import java.util.Map;

public class SellRoomEvent extends IncomingWebMessage<SellRoomEvent.SellRoomEventJSON> {

    static class SellRoomEventJSON {
        int roomId;
        /**
         * This is a currency name, not an id. It is appended to "roomSale.currency." to find the
         * configured numeric currency id.
         */
        String currency;
        int price;
        String saleDescription;
    }

    public SellRoomEvent() {
        super(SellRoomEventJSON.class);
    }

    @Override
    public void handle(WebSocketClient client, SellRoomEventJSON message) throws InterruptedException {
        if(client.getHabbo() != null) {
            Habbo habbo = client.getHabbo();
            RoomSaleManager roomSales = BattlePass.roomSales;

            synchronized (roomSales.roomSales) {
                if(roomSales.getRoomSale(message.roomId) == null) {
                    // 99 marks an unknown currency key
                    int currency = Emulator.getTexts().getInt("roomSale.currency." + message.currency, 99);
                    // This display name is used only in the broadcast. Ids -1, 5 and 0 get a name,
                    // and any other configured id gets an empty string.
                    String currencyName = currency == -1 ? "Taler" : currency == 5 ? "Diamanten" : currency == 0 ? "NeonBits" : "";
                    int price = message.price;

                    if(currency == 99) {
                        habbo.whisper("Currency Invalid (Credits, NeonBits or Diamenten)", RoomChatMessageBubbles.ALERT);
                        return;
                    }

                    Room room = Emulator.getGameEnvironment().getRoomManager().loadRoom(message.roomId);

                    // Only the owner may put a room up for sale
                    if(room == null || room.getOwnerId() != habbo.getHabboInfo().getId()) {
                        return;
                    }

                    // A price of 0 or below ends the handler silently, with no whisper.
                    if(price >= 1) {
                        if(room.hasGuild()) {
                            habbo.whisper("Der Raum hat derzeit eine Gruppe", RoomChatMessageBubbles.ALERT);
                        } else {
                            if (roomSales.addRoomSale(room.getId(), currency, price, room.getName(), message.saleDescription)) {
                                habbo.whisper("Zimmer erfolgreich zum Verkauf angeboten!", RoomChatMessageBubbles.ALERT);
                                // The broadcast is sent only after the listing has been stored,
                                // and it goes to every player returned by getOnlineHabbos.
                                for(Map.Entry<Integer, Habbo> entry : Emulator.getGameEnvironment().getHabboManager().getOnlineHabbos().entrySet()) {
                                    UtilityMethods.sendBubble(entry.getValue(),  habbo.getHabboInfo().getUsername() + " hat den Raum " + room.getName() + " zum Verkauf gestellt. Preis: " + price + " " + currencyName);
                                }

                                client.sendMessage(new SaleStatusComposer(room.getOwnerId() == habbo.getHabboInfo().getId(), roomSales.getRoomSale(room.getId()) != null));
                            }
                        }
                    }
                } else {
                    habbo.whisper("The room is already for sale", RoomChatMessageBubbles.ALERT);
                }
            }
        }
    }
}
