/*
 * Asks for an offer on the player's fish by making the player say a configured keyword aloud in
 * the current room, provided a FishermanBot is present there. The handler computes no price
 * itself. It only speaks text taken from the emulator's text store, and any reaction is left to
 * whatever listens to room chat.
 */
package dev.quanetix.websocket.incoming.common.roleplay.fishing;

import com.eu.habbo.Emulator;
import com.eu.habbo.habbohotel.bots.Bot;
import com.eu.habbo.habbohotel.rooms.Room;
import com.eu.habbo.habbohotel.rooms.RoomChatMessage;
import com.eu.habbo.habbohotel.rooms.RoomChatMessageBubbles;
import com.eu.habbo.habbohotel.rooms.RoomChatType;

import dev.quanetix.roleplay.fishing.bot.FishermanBot;
import dev.quanetix.websocket.client.WebSocketClient;
import dev.quanetix.websocket.incoming.IncomingWebMessage;

public class SellFishEvent extends IncomingWebMessage<Object> {

    public SellFishEvent() {
        super(Object.class);
    }

    @Override
    public void handle(WebSocketClient client, Object message) throws InterruptedException {
        if(client.getHabbo() != null) {
            Room room = client.getHabbo().getHabboInfo().getCurrentRoom();
            boolean hasBot = false;

            if(room != null) {
                for(Bot bot : room.getCurrentBots().valueCollection()) {
                    if(bot instanceof FishermanBot) {
                        hasBot = true;
                        break;
                    }
                }
            }

            // Without a fisherman in the room (or without a room) nothing is said, so the keyword is
            // never spoken into an empty room.
            if(!hasBot) {
                client.getHabbo().whisper(Emulator.getTexts().getValue("rp.fishing.alerts.nobot"), RoomChatMessageBubbles.ALERT);
                return;
            }

            try {
                // The keyword is spoken as ordinary TALK chat in the player's own chat colour, so
                // everyone in the room sees it. Any exception from talk is printed to standard
                // output and swallowed, and the player gets no alert.
                client.getHabbo().getHabboInfo().getCurrentRoom().talk(client.getHabbo(),
                        new RoomChatMessage(Emulator.getTexts().getValue("rp.fishing.bot.keyword.getoffer"), client.getHabbo(), client.getHabbo().getHabboStats().chatColor),
                        RoomChatType.TALK, true);
            } catch (Exception e) {
                System.out.println(e.getMessage());
            }
        }
    }
}
