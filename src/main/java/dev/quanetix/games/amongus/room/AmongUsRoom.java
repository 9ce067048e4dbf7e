/*
 * One game instance: its status and timers, players, winners, the map copies it owns, and teleport
 * pairing. Construction schedules, after a delay, the fill of the shared colour and layout arrays,
 * a fresh copy of every layout room tagged with this game's id, and then teleport linking across
 * those copies. The linking depends on the copies and their tile lists existing first. broadcast
 * sends one websocket message to each player.
 */
package dev.quanetix.games.amongus.room;

import com.eu.habbo.Emulator;
import com.eu.habbo.habbohotel.items.interactions.InteractionTeleportTile;
import com.eu.habbo.habbohotel.rooms.Room;
import com.eu.habbo.habbohotel.rooms.RoomState;
import com.eu.habbo.habbohotel.users.HabboItem;

import dev.quanetix.games.amongus.AmongUs;
import dev.quanetix.games.amongus.objects.PlayerAmongUs;
import dev.quanetix.games.amongus.room.models.RoomObject;
import dev.quanetix.games.amongus.util.AmongType;
import dev.quanetix.games.amongus.util.Maps;
import dev.quanetix.games.amongus.util.RoomStatus;
import dev.quanetix.games.amongus.util.WinnerTypes;
import dev.quanetix.websocket.WebSocketManager;
import dev.quanetix.websocket.client.WebSocketClient;
import dev.quanetix.websocket.outgoing.OutgoingWebMessage;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class AmongUsRoom {
    public int gameId;

    public RoomStatus status;
    public int timeToStart;
    public int timeEndVoting;
    public String owner;
    public PlayerAmongUs expel;
    public List<String> winners = new ArrayList<>();
    public WinnerTypes winnerType = WinnerTypes.NONE;

    /**
     * Copied rooms keyed by their new room id; getRoom reads from here.
     */
    public Map<Integer, Room> maps = new ConcurrentHashMap<>(21);

    /**
     * Players who have entered the game itself, filled by roomLoaded.
     */
    public final Map<Integer, PlayerAmongUs> players = new ConcurrentHashMap<>(AmongUs.GAME_MAX_PLAYERS);

    /**
     * Static and reassigned by every game's load, so all games share the same arrays.
     */
    public static AmongType[] amongTypes = {};
    public static Maps[] mapsLayouts = {};
    /**
     * Ids of teleport tiles already visited during pairing, returned by getTeleports.
     */
    public List<Integer> tpsReady = new ArrayList<>();
    /**
     * This game's copy id per layout, as the Maps constants are shared by all games.
     */
    public Map<Maps, Integer> mapIds = new ConcurrentHashMap<>(21);

    public int totalPoints = 0;

    public AmongUsRoom(int id) {
        this.gameId = id;

        this.load();
    }

    /**
     * The steps run in this order because loadTeleports reads mapIds and the tile lists that
     * loadMaps(layout) stores.
     */
    public void load() {
        Emulator.getThreading().run(() -> {
            this.loadAmongTypes();
            this.loadMaps();

            for (Maps m : mapsLayouts) {
                this.loadMaps(m);
            }
            this.loadTeleports();

        }, 500);
    }

    public Room getRoom(int roomId) {
        return this.maps.get(roomId);
    }

    /**
     * Loads the template room, persists a new copy with its furniture, and opens that copy; the
     * copy id is kept in this game's mapIds.
     */
    public void loadMaps(Maps layout) {

        // The template room is loaded and its data read so that RoomObject can write a new room
        // row and its furniture; getNewRoomId then gives the copy's id.
        Room roomCopy = Emulator.getGameEnvironment().getRoomManager().loadRoom(layout.getRoomCopy(), true);
        roomCopy.loadData();
        RoomObject roomObject = new RoomObject(roomCopy);

        roomObject.insertRoom();
        roomObject.insertFurniture();

        int id = roomObject.getNewRoomId();
        Room room = Emulator.getGameEnvironment().getRoomManager().loadRoom(id, true);
        room.loadData();
        room.setState(RoomState.OPEN);
        room.setHideWall(true);
        room.setNeedsUpdate(true);
        // This attribute lets AmongUs.getGameAmongUs(Room) map the copy back to this game.
        room.setAttribute("AmongGame-" + room.getId(), this.gameId);
        this.mapIds.put(layout, id);

        List<HabboItem> items = new ArrayList<>();

        // Teleport tiles are collected now and stored as an attribute named after the layout, for
        // loadTeleports to link.
        for (HabboItem item : room.getFloorItems()) {
            if (item instanceof InteractionTeleportTile) {
                items.add(item);
            }
        }

        room.setAttribute("AmongGame-Tps-" + layout.getMapName(), items);

        this.maps.put(id, room);
    }

    /**
     * Links teleport tiles across all of this game's copies by matching custom data,
     * case-insensitive, inserting each matching pair once.
     */
    public void loadTeleports() {
        List<HabboItem> roomsItems = new ArrayList<>();
        List<Integer> teleports1 = new ArrayList<>();
        List<Integer> teleports2 = new ArrayList<>();

        for (int i = 0; i <= mapsLayouts.length - 1; i++) {
            // A layout with no recorded copy is looked up with id 0; a null room is skipped.
            Room r = Emulator.getGameEnvironment().getRoomManager().loadRoom(this.mapIds.getOrDefault(mapsLayouts[i], 0), true);

            if (r == null)
                continue;
            if (r.getAttribute("AmongGame-Tps-" + mapsLayouts[i].getMapName()) != null) {
                roomsItems.addAll((List<HabboItem>) r.getAttribute("AmongGame-Tps-" + mapsLayouts[i].getMapName()));
            }
        }

        // Each tile is marked visited before its inner scan, so it pairs only with matching tiles
        // not yet visited, never itself. Example: tiles A, B and C sharing data give the pairs
        // A-B, A-C and B-C, never B-A.
        for (HabboItem item1 : roomsItems) {
            this.tpsReady.add(item1.getId());
            for (HabboItem item2 : roomsItems) {
                if (item1.getCustomData().equalsIgnoreCase(item2.getCustomData()) && this.tpsReady.stream().filter(x -> x.equals(item2.getId())).findAny().orElse(null) == null) {
                    teleports1.add(item1.getId());
                    teleports2.add(item2.getId());
                }
            }
        }


        System.out.println(this.tpsReady.size());
        System.out.println(teleports1.size());
        System.out.println(teleports1.size());
        // teleports1 and teleports2 grow together, so index i names the two ends of one pair.
        for (int i = 0; i <= teleports1.size() - 1; i++) {

            Integer tp1 = teleports1.get(i);
            Integer tp2 = teleports2.get(i);
            if (tp1 == null || tp2 == null) {
                continue;
            }
            System.out.println("creado: " + tp1 + " : " + tp2);
            Emulator.getGameEnvironment().getItemManager().insertTeleportPair(tp1, tp2);
        }
    }

    public void loadAmongTypes() {
        amongTypes = new AmongType[]{
                AmongType.RED,
                AmongType.BLUE,
                AmongType.YELLOW,
                AmongType.GREEN,
                AmongType.ORANGE,
                AmongType.PINK,
                AmongType.PURPLE,
                AmongType.LIME,
                AmongType.BROWN,
                AmongType.CYAN,
                AmongType.BLACK,
                AmongType.WHITE
        };
    }

    public void loadMaps() {
        mapsLayouts = new Maps[]{
                Maps.CAFETERIA,
                Maps.HALL_1,
                Maps.HALL_2,
                Maps.HALL_3,
                Maps.HALL_4,
                Maps.HALL_5,
                Maps.HALL_6,
                Maps.ARM,
                Maps.COMMS,
                Maps.CONTAINERS,
                Maps.CONTROL,
                Maps.CONTROL_ZONE,
                Maps.ELECTRICITY,
                Maps.ENGINE,
                Maps.HOSPITAL,
                Maps.LOWER_ENGINE,
                Maps.NAVIGATION,
                Maps.REACTOR,
                Maps.SO2,
                Maps.SHIELDS
        };
    }

    /**
     * Returns the copy id of the cafeteria layout, or 0 while that copy is not yet recorded.
     */
    public int getLobby() {
        for (Maps m : mapsLayouts) {
            if (this.mapIds.getOrDefault(m, 0) != 0 && Maps.CAFETERIA.getMapName().equalsIgnoreCase(m.getMapName())) {
                return this.mapIds.get(m);
            }
        }
        return 0;
    }

    /**
     * Counts live impostors; dead ones and crewmates are excluded.
     */
    public int getTotalImpostor() {
        int size = 0;
        for (PlayerAmongUs p : this.players.values()) {
            if (!p.getAssassin()) continue;
            if (!p.getDeath())
                size++;
        }
        return size;
    }

    /**
     * Counts live non-impostors.
     */
    public int getTotalCrewmates() {
        int size = 0;
        for (PlayerAmongUs p : this.players.values()) {
            if (p.getAssassin()) continue;
            if (!p.getDeath())
                size++;
        }
        return size;
    }

    public int getTotalAlive() {
        int size = 0;
        for (PlayerAmongUs p : this.players.values()) {
            if (!p.getDeath())
                size++;
        }
        return size;
    }

    /**
     * Counts live players whose voted flag is set; dead voters are not counted.
     */
    public int getTotalVoted() {
        int size = 0;
        for (PlayerAmongUs p : this.players.values()) {
            if (!p.getVoted()) continue;
            if (!p.getDeath())
                size++;
        }
        return size;
    }

    public List<Integer> getTeleports() {
        return this.tpsReady;
    }

    /**
     * Each send is wrapped on its own, so an exception for one player is printed and the loop goes
     * on to the rest.
     */
    public void broadcast(OutgoingWebMessage message) {
        for (PlayerAmongUs player : this.players.values()) {
            try {
                WebSocketClient wsClient = WebSocketManager.getInstance().getClientManager().getWebSocketClientForHabbo(player.getHabboPlayer().getHabboInfo().getId());

                if (wsClient != null) {
                    wsClient.sendMessage(message);
                }
            } catch (Exception ex) {
                ex.printStackTrace();
                System.out.println("AmongUs Catch broadcast " + ex);
            }
        }
    }
}
