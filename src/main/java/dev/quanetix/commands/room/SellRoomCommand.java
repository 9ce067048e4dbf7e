/*
 * A chat command that lets a room's owner put the room they are standing in up for sale, or take
 * it off sale. If the room already has a sale, the command removes it. Otherwise it reads a
 * currency key and a price from the arguments, checks them, and stores a new sale. The whole
 * check-then-change sequence runs while holding the lock on BattlePass.roomSales.roomSales. Each
 * branch returns true, so the command is always treated as handled.
 */
package dev.quanetix.commands.room;

import com.eu.habbo.Emulator;
import com.eu.habbo.habbohotel.commands.Command;
import com.eu.habbo.habbohotel.gameclients.GameClient;
import com.eu.habbo.habbohotel.rooms.Room;
import com.eu.habbo.habbohotel.rooms.RoomChatMessageBubbles;
import com.eu.habbo.plugin.EventListener;

import dev.quanetix.BattlePass;

public class SellRoomCommand extends Command implements EventListener{
	public SellRoomCommand(String permission, String[] keys) {
		super(permission, keys);
	}

	@Override
	public boolean handle(GameClient gameClient, String[] strings) throws Exception {
		// Holding this lock makes the sale lookup and the following add or remove one step for any
		// code that locks the same object.
		synchronized (BattlePass.roomSales.roomSales) {
			
		    Room room = gameClient.getHabbo().getHabboInfo().getCurrentRoom();

		    if (room.getOwnerId() == gameClient.getHabbo().getHabboInfo().getId()) {
		        // An existing sale turns the command into a toggle: any arguments are ignored and
		        // the sale is removed.
		        if (BattlePass.roomSales.getRoomSale(room.getId()) != null) {
		            if (BattlePass.roomSales.removeRoomSale(room.getId())) {
		                gameClient.getHabbo().whisper("Der Verkauf wurde erfolgreich entfernt", RoomChatMessageBubbles.ALERT);
		            }

		            return true;
		        }

		        if(strings.length >= 3) {
		            // For example, ":sellroom credits 50" reads text key
		            // roomSale.currency.credits. A missing key yields 99, which the check below
		            // rejects.
		            int currency = Emulator.getTexts().getInt("roomSale.currency." + strings[1], Integer.valueOf(99));
		            int price = 0;
		            try {
		                // A non-numeric price such as "abc" throws and is caught below.
		                price = Integer.valueOf(strings[2]);
		            }
		            catch(Exception e) {
		            	gameClient.getHabbo().whisper("Price Invalid", RoomChatMessageBubbles.ALERT);
		                return true;
		            }

		            if(currency == 99) {
		            	gameClient.getHabbo().whisper("Currency Invalid (Credits, NeonBits or Diamenten)", RoomChatMessageBubbles.ALERT);
		                return true;
		            }

		            // Only prices of 1 or more get past this check.
		            if(price < 1) {
		            	gameClient.getHabbo().whisper("Ungültiger Preis, Mindestpreis: 2", RoomChatMessageBubbles.ALERT);
		                return true;
		            }

		            // Rooms with a guild are refused; otherwise the sale is stored as SellRoomEvent does.
		            if (room.hasGuild()) {
		            	gameClient.getHabbo().whisper("Der Raum hat derzeit eine Gruppe", RoomChatMessageBubbles.ALERT);
		            } else if (BattlePass.roomSales.addRoomSale(room.getId(), currency, price, room.getName(), "")) {
		                gameClient.getHabbo().whisper("Zimmer erfolgreich zum Verkauf angeboten!", RoomChatMessageBubbles.ALERT);
		            }

		            return true;
		        }
		        
		        // This is reached when fewer than three tokens were given, counting the command
		        // word itself.
		        gameClient.getHabbo().whisper("Ungültige Parameter :buyroom (Currency) (Price)", RoomChatMessageBubbles.ALERT);
		        return true;
		    }

		    gameClient.getHabbo().whisper("Sie sind nicht der Eigentümer des Zimmers", RoomChatMessageBubbles.ALERT);
		    return true;
		}
	}
}
