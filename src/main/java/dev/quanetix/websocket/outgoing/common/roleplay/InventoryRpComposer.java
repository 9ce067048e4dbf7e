/*
 * Sends the player's roleplay items as a "responseInventoryRp" message, with Gson serializing the
 * list of InventoryRpEvent.ItemRP entries into an array under "items".
 */
package dev.quanetix.websocket.outgoing.common.roleplay;

import com.google.gson.Gson;

import dev.quanetix.websocket.incoming.common.roleplay.InventoryRpEvent;
import dev.quanetix.websocket.outgoing.OutgoingWebMessage;

import java.util.List;

public class InventoryRpComposer extends OutgoingWebMessage {

    public InventoryRpComposer(List<InventoryRpEvent.ItemRP> items) {
        super("responseInventoryRp");

        data.add("items", new Gson().toJsonTree(items));
    }
}
