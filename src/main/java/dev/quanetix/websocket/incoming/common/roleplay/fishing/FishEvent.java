/*
 * Toggles a player's fishing state when a websocket message arrives, but only after two checks
 * pass: the player's current room holds at least one FishermanBot, and the tile directly in front
 * of the player counts as water. Each failed check whispers a configurable alert text to the
 * player and stops, so HabboData is left unchanged. With both checks passing, two calls in a row
 * turn fishing on and then off again.
 */
package dev.quanetix.websocket.incoming.common.roleplay.fishing;

import com.eu.habbo.Emulator;
import com.eu.habbo.habbohotel.bots.Bot;
import com.eu.habbo.habbohotel.items.interactions.InteractionWater;
import com.eu.habbo.habbohotel.rooms.Room;
import com.eu.habbo.habbohotel.rooms.RoomChatMessageBubbles;
import com.eu.habbo.habbohotel.rooms.RoomTile;
import com.eu.habbo.habbohotel.rooms.RoomUnit;
import com.eu.habbo.habbohotel.users.HabboItem;

import dev.quanetix.roleplay.fishing.bot.FishermanBot;
import dev.quanetix.roleplay.fishing.habbo.HabboData;
import dev.quanetix.websocket.client.WebSocketClient;
import dev.quanetix.websocket.incoming.IncomingWebMessage;

public class FishEvent extends IncomingWebMessage<Object> {

    public FishEvent() {
        super(Object.class);
    }

    @Override
    public void handle(WebSocketClient client, Object message) throws InterruptedException {
        if(client.getHabbo() != null) {
            RoomUnit ru = client.getHabbo().getRoomUnit();

            HabboData data = HabboData.get(client.getHabbo());
            Room room = client.getHabbo().getHabboInfo().getCurrentRoom();
            if(room == null) return;
            RoomTile currentTile = ru.getCurrentLocation();
            // This is the tile one step ahead in the direction the body faces. The water check
            // below looks only at items on this single tile.
            RoomTile tileInfront = room.getLayout().getTileInFront(currentTile, ru.getBodyRotation().getValue(), 1);
            boolean hasWater = false;
            boolean hasBot = false;

            // The bot check runs before the water check. A room with no fisherman therefore gives
            // the no-bot alert even when the player stands at water.
            for(Bot bot : room.getCurrentBots().valueCollection()) {
                if(bot instanceof FishermanBot) {
                    hasBot = true;
                    break;
                }
            }

            if(!hasBot) {
                client.getHabbo().whisper(Emulator.getTexts().getValue("rp.fishing.alerts.nobot"), RoomChatMessageBubbles.ALERT);
                return;
            }

            // Water furni or one of the base items that also count as water
            for(HabboItem item : room.getItemsAt(tileInfront)) {
                if(item instanceof InteractionWater || item.getBaseItem().getId() == 1810005966 || item.getBaseItem().getId() == 11141) {
                    hasWater = true;
                    break;
                }
            }

            if(!hasWater) {
                client.getHabbo().whisper(Emulator.getTexts().getValue("rp.fishing.alerts.nowater"), RoomChatMessageBubbles.ALERT);
                return;
            }

            // The stored flag is flipped rather than set, so the same message both starts and
            // stops fishing.
            data.setFishing(!data.isFishing());
        }
    }
}
