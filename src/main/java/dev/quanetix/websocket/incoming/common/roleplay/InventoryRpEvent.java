/*
 * Answers an inventory request by reading the player's item-id-to-amount counts from HabboData,
 * resolving each id through Item.getItem and replying with an InventoryRpComposer that holds name
 * and amount pairs. The incoming payload is typed as a plain Object and is never read. Nothing is
 * sent for a client with no Habbo attached.
 */
package dev.quanetix.websocket.incoming.common.roleplay;

import dev.quanetix.roleplay.fishing.habbo.HabboData;
import dev.quanetix.roleplay.fishing.items.Item;
import dev.quanetix.websocket.client.WebSocketClient;
import dev.quanetix.websocket.incoming.IncomingWebMessage;
import dev.quanetix.websocket.outgoing.common.roleplay.InventoryRpComposer;

import gnu.trove.map.hash.THashMap;

import java.util.ArrayList;
import java.util.List;

public class InventoryRpEvent extends IncomingWebMessage<Object> {

    public InventoryRpEvent() {
        super(Object.class);
    }

    @Override
    public void handle(WebSocketClient client, Object message) throws InterruptedException {
        if(client.getHabbo() != null){
            HabboData data = HabboData.get(client.getHabbo());
            THashMap<Integer, Integer> map = data.getInventoryCounts();
            List<ItemRP> items = new ArrayList<>();
            if(!map.isEmpty()){
                for(int key : map.keySet()){
                    Item item = Item.getItem(key);
                    int amount = map.get(key);

                    // Ids with no matching Item are dropped, so the reply can have fewer rows than
                    // the map. For example, counts {3=5, 99=2} with no item 99 give a single row
                    // for item 3.
                    if(item != null) {
                        items.add(new ItemRP(item.getName(), amount));
                    }
                }
            }

            // The reply is sent even when the list is empty.
            client.sendMessage(new InventoryRpComposer(items));
        }
    }

    public static class ItemRP {

        public String itemName;
        public int itemCount;

        ItemRP(String name, int count) {
            this.itemName = name;
            this.itemCount = count;
        }
    }

}
