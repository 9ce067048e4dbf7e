/*
 * Holds the event list loaded through EventsDao and keeps it in step with the database: each
 * create, remove or end call writes first and reloads the whole list only when that write
 * succeeds. checkEventStart walks the cached list and opens the room of each due event not yet
 * started. For events whose creator's info is found, it also marks them started, persists that,
 * and alerts every online user who does not block staff alerts, plus that user's websocket client
 * when one exists.
 */
package dev.quanetix.data.eventtools;

import com.eu.habbo.Emulator;
import com.eu.habbo.habbohotel.rooms.Room;
import com.eu.habbo.habbohotel.rooms.RoomState;
import com.eu.habbo.habbohotel.users.Habbo;
import com.eu.habbo.habbohotel.users.HabboInfo;
import com.eu.habbo.messages.ServerMessage;
import com.eu.habbo.messages.outgoing.generic.alerts.BubbleAlertComposer;
import com.eu.habbo.messages.outgoing.rooms.RoomSettingsUpdatedComposer;

import dev.quanetix.data.querys.EventsDao;
import dev.quanetix.websocket.WebSocketManager;
import dev.quanetix.websocket.client.WebSocketClient;
import dev.quanetix.websocket.outgoing.common.eventtools.ListEventsComposer;
import dev.quanetix.websocket.outgoing.common.games.GameAlertFullComposer;

import gnu.trove.map.hash.THashMap;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class EventsToolManager {
    /**
     * Replaced on each load rather than refilled, so a reference handed out by getEvents keeps
     * pointing at the old list object.
     */
    private List<EventData> events = new ArrayList<>();

    public String EVENT_PERMISSION = "acc_events_tools";


    public EventsToolManager(){
       this.load();
    }

    /**
     * Clears the current list before swapping in the freshly loaded one, so a caller still holding
     * the old reference from getEvents sees it emptied.
     */
    public void load(){
        this.events.clear();
        this.events = EventsDao.loadEvents();
    }

    public List<EventData> getEvents(){return this.events;}

    /**
     * Reloads only after a successful insert; a failed insert leaves the cached list as it was and
     * returns false.
     */
    public boolean createEvent(int userId, int roomId, String title, String shortTitle, String image, int date){
        if(EventsDao.createEvent(userId, roomId, title, shortTitle, image, date)){
            load();
            return true;
        }

        return false;
    }

    public boolean removeEvent(int id){
        if(EventsDao.deleteEvent(id)){
            load();
            return true;
        }

        return false;
    }

    /**
     * Sets the end state through EventsDao.updateEnd and reloads; the start check below looks only
     * at date and start, not at end.
     */
    public boolean endEvent(int id){
        if(EventsDao.updateEnd(id)){
            load();
            return true;
        }

        return false;
    }

    public void checkEventStart(){
        for(EventData e : events){
            // Due means the stored timestamp is at or before the current Unix time in seconds,
            // e.g. date 1000 with now 1000 qualifies; events already started are skipped.
            if(e.date <= Emulator.getIntUnixTimestamp() && !e.start){
                HabboInfo userInfo = Emulator.getGameEnvironment().getHabboManager().getHabboInfo(e.userId);
                Room room = Emulator.getGameEnvironment().getRoomManager().loadRoom(e.roomId, true);

               if (room != null) {
                   room.setState(RoomState.OPEN);
                   room.setNeedsUpdate(true);
                   room.sendComposer(new RoomSettingsUpdatedComposer(room).compose());
               }

                // Without the creator's info the event is not marked started, so each later check
                // opens and refreshes the room again until the info is found.
                if(userInfo != null){
                    THashMap<String, String> keys = new THashMap<>();

                    keys.put("ROOMNAME", e.title);
                    keys.put("ROOMID", e.roomId + "");
                    keys.put("USERNAME", userInfo.getUsername());
                    keys.put("LOOK", userInfo.getLook());
                    keys.put("TIME", Emulator.getDate().toString());
                    keys.put("MESSAGE", e.shortTitle);

                    // The bubble alert is composed once here and sent to each user below.
                    ServerMessage alert = new BubbleAlertComposer("hotelevent", keys).compose();

                    // Setting the flag in memory keeps later checks from starting this event
                    // again, whatever the database write that follows does.
                    e.start = true;
                    EventsDao.updateStart(e);

                    for (Map.Entry<Integer, Habbo> entry : Emulator.getGameEnvironment().getHabboManager().getOnlineHabbos().entrySet()) {
                        Habbo h = entry.getValue();

                        if(h.getHabboStats().blockStaffAlerts)
                            continue;

                        h.getClient().sendResponse(alert);
                        WebSocketClient client = WebSocketManager.getInstance().getClientManager().getWebSocketClientForHabbo(h.getHabboInfo().getId());

                        if (client != null) {
                            client.sendMessage(new GameAlertFullComposer(userInfo.getUsername(), userInfo.getLook(), e.roomId, e.title));
                            // Each websocket client receives the whole cached list, which now
                            // shows this event as started.
                            client.sendMessage(new ListEventsComposer(events));
                        }
                    }
                }
            }
        }
    }
}
