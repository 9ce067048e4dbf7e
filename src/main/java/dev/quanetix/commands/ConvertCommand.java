/*
 * Turns furniture in the user's inventory into currency, with one argument naming the currency:
 * credit items add credits and diamond items add points. For each matching item not placed in a
 * room, the amount is parsed from the base item name and paid out. The item is then removed from
 * the inventory and gathered into a map, and the inventory view is resent. After the loop, the
 * gathered items go to one background delete task and the user is whispered the total.
 */
package dev.quanetix.commands;

import com.eu.habbo.Emulator;
import com.eu.habbo.habbohotel.commands.Command;
import com.eu.habbo.habbohotel.gameclients.GameClient;
import com.eu.habbo.habbohotel.rooms.RoomChatMessageBubbles;
import com.eu.habbo.habbohotel.users.Habbo;
import com.eu.habbo.habbohotel.users.HabboItem;
import com.eu.habbo.messages.outgoing.inventory.InventoryItemsComposer;
import com.eu.habbo.messages.outgoing.inventory.InventoryRefreshComposer;
import com.eu.habbo.plugin.EventListener;
import com.eu.habbo.threading.runnables.QueryDeleteHabboItems;

import gnu.trove.TCollections;
import gnu.trove.map.TIntObjectMap;
import gnu.trove.map.hash.TIntObjectHashMap;

public class ConvertCommand extends Command implements EventListener {

    public ConvertCommand(String permission, String[] keys) {
        super(permission, keys);
    }

    @Override
    public boolean handle(GameClient gameClient, String[] strings) throws Exception {
        Habbo habbo = gameClient.getHabbo();
        // Gathers every converted item by id so that one delete task can drop them all after the
        // loop. The map is still passed on when it is empty.
        TIntObjectMap<HabboItem> items = TCollections.synchronizedMap(new TIntObjectHashMap<>());
        int totalAmount = 0;
        // Any other argument count does nothing and still returns true.
        if (strings.length == 2) {
            String currency = strings[1];
            // Upper-casing makes the currency word case-insensitive, so "taler" and "Taler" both
            // match.
            switch (currency.toUpperCase()) {
                case "CREDITS":
                case "TALER":
                    for (HabboItem item : habbo.getInventory().getItemsComponent().getItemsAsValueCollection()) {
                        // Items placed in a room have a nonzero room id and are skipped.
                        if (item.getRoomId() != 0)
                            continue;

                        if (item.getBaseItem().getName().contains("CF") || item.getBaseItem().getName().contains("CFC")) {
                            // Diamond items also contain "CF", so they are excluded here and are
                            // only paid out by the diamond branch.
                            if (item.getBaseItem().getName().contains("CF_diamond"))
                                continue;

                            int amount = 0;
                            try {
                                // The second underscore segment is the amount, so "CF_50" gives
                                // 50. If parsing throws, the catch skips the item before any
                                // credits are paid or the item is removed.
                                amount = Integer.valueOf(item.getBaseItem().getName().split("_")[1]);
                                totalAmount += amount;
                                habbo.giveCredits(amount);
                                habbo.getInventory().getItemsComponent().removeHabboItem(item);

                                items.put(item.getId(), item);

                                // refresh the item inventory
                                gameClient.sendResponse(new InventoryRefreshComposer());
                                gameClient.sendResponse(new InventoryItemsComposer(0, 1, habbo.getInventory().getItemsComponent().getItems()));
                            } catch (Exception ignored) {
                            }

                        }
                    }

                    // Items are deleted from storage only after the loop, as a single background
                    // task.
                    Emulator.getThreading().run(new QueryDeleteHabboItems(items));
                    habbo.whisper("Gesamt Taler: " + totalAmount, RoomChatMessageBubbles.ALERT);
                    break;

                case "DIAMANTEN":
                case "DIAMONDS":
                    for (HabboItem item : habbo.getInventory().getItemsComponent().getItemsAsValueCollection()) {
                        if (item.getRoomId() != 0)
                            continue;

                        if (item.getBaseItem().getName().contains("CF_diamond")) {
                            int amount = 0;
                            try {
                                // The third segment is the amount, so "CF_diamond_10" gives 10. A
                                // name with fewer segments or a non-number throws, and the item is
                                // left untouched.
                                amount = Integer.valueOf(item.getBaseItem().getName().split("_")[2]);
                                totalAmount += amount;
                                habbo.givePoints(5, amount);
                                habbo.getInventory().getItemsComponent().removeHabboItem(item);

                                items.put(item.getId(), item);

                                // refresh the item inventory
                                gameClient.sendResponse(new InventoryRefreshComposer());
                                gameClient.sendResponse(new InventoryItemsComposer(0, 1, habbo.getInventory().getItemsComponent().getItems()));
                            } catch (Exception ignored) {
                            }
                        }
                    }

                    Emulator.getThreading().run(new QueryDeleteHabboItems(items));
                    habbo.whisper("Gesamt Diamanten: " + totalAmount, RoomChatMessageBubbles.ALERT);
                    break;

                default:
                    habbo.whisper("Currency invalid (Taler or Diamanten)", RoomChatMessageBubbles.ALERT);
            }
        }
        return true;
    }

}
