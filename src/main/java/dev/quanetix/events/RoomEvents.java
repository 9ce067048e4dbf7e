package dev.quanetix.events;

import com.eu.habbo.plugin.EventListener;
import com.eu.habbo.plugin.EventHandler;
import com.eu.habbo.plugin.events.users.UserEnterRoomEvent;
import com.eu.habbo.habbohotel.bots.Bot;
import dev.quanetix.roleplay.fishing.bot.FishermanBot;
import dev.quanetix.websocket.outgoing.common.roleplay.fishing.EnterRoomFishingComposer;
import com.eu.habbo.plugin.events.users.UserExitRoomEvent;
import dev.quanetix.data.collectorpark.CollectorParkGlobals;
import dev.quanetix.websocket.WebSocketManager;
import dev.quanetix.websocket.client.WebSocketClient;
import dev.quanetix.websocket.outgoing.common.collectorpark.ExitCollectorParkComposer;
import dev.quanetix.BattlePass;
import dev.quanetix.data.battlepass.habbo.HabboLevel;
import dev.quanetix.data.battlepass.types.MissionType;

/**
 * Listens to the host's room events for the plugin.
 */
public class RoomEvents implements EventListener {

    /**
     * Every entry counts one ROOM_VISIT, the same room again included.
     */
    @EventHandler
    public void onEnterRoomBattlePass(UserEnterRoomEvent event) {
        HabboLevel habboLevel = BattlePass.battlePassManager.getPlayerOnline(event.habbo.getHabboInfo().getId());
        if (habboLevel != null) {
            habboLevel.updateMissionTask(MissionType.ROOM_VISIT);
        }
    }

    /**
     * Leaving one of the collector park rooms tells the user's web client to close the park view.
     */
    @EventHandler
    public void onExitCollectorPark(UserExitRoomEvent event) {
        // The room list is scanned on every exit; an empty array matches no room.
        if (java.util.Arrays.stream(CollectorParkGlobals.rooms).anyMatch(id -> id == event.room.getId())) {
            WebSocketClient client = WebSocketManager.getInstance().getClientManager().getWebSocketClientForHabbo(event.habbo.getHabboInfo().getId());

            if (client != null) {
                client.sendMessage(new ExitCollectorParkComposer());
            }
        }
    }

    /**
     * Entering a room tells the user's web client whether fishing is available there: true when the
     * room has a fisherman bot.
     */
    @EventHandler
    public void onEnterRoomFishing(UserEnterRoomEvent event) {
        // The web client is looked up first, so a user without one costs no bot scan.
        WebSocketClient client = WebSocketManager.getInstance().getClientManager().getWebSocketClientForHabbo(event.habbo.getHabboInfo().getId());

        if (client != null) {
            boolean hasBot = false;

            // Stops at the first fisherman; subclasses of FishermanBot count as well.
            for (Bot bot : event.room.getCurrentBots().valueCollection()) {
                if (bot instanceof FishermanBot) {
                    hasBot = true;
                    break;
                }
            }

            // Sent on every entry, with false as well as true.
            client.sendMessage(new EnterRoomFishingComposer(hasBot));
        }
    }
}
