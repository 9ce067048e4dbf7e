// Stand-in for the hotel server host (not the real server): written only from how the project calls it.
package com.eu.habbo.messages;

import com.eu.habbo.habbohotel.gameclients.GameClient;
import com.eu.habbo.messages.incoming.MessageHandler;
import com.eu.habbo.messages.incoming.floorplaneditor.FloorPlanEditorSaveEvent;
import com.eu.habbo.messages.incoming.friends.ChangeRelationEvent;
import com.eu.habbo.messages.incoming.rooms.RoomSettingsSaveEvent;
import com.eu.habbo.messages.incoming.users.RequestUserProfileEvent;
import com.eu.habbo.messages.incoming.users.UserWearBadgeEvent;
import gnu.trove.map.hash.THashMap;

/** Maps incoming packet ids to handler classes; a handler is built per packet. */
public class PacketManager {
    private final THashMap<Integer, Class<? extends MessageHandler>> incoming = new THashMap<>();

    /**
     * Only five packet ids are mapped here. The server's own manager registers a handler for every
     * packet it knows.
     */
    public PacketManager() {
        this.incoming.put(875, FloorPlanEditorSaveEvent.class);
        this.incoming.put(3265, RequestUserProfileEvent.class);
        this.incoming.put(1969, RoomSettingsSaveEvent.class);
        this.incoming.put(644, UserWearBadgeEvent.class);
        this.incoming.put(3768, ChangeRelationEvent.class);
    }

    /** Registers (or replaces) the handler for a packet id. */
    public void registerHandler(int id, Class<? extends MessageHandler> handler) throws Exception {
        synchronized (this.incoming) {
            this.incoming.put(id, handler);
        }
    }

    public Class<? extends MessageHandler> getHandler(int id) {
        synchronized (this.incoming) {
            return this.incoming.get(id);
        }
    }

    /** Builds the registered handler, gives it the client and packet, and runs it. */
    public void handlePacket(GameClient client, ClientMessage packet) {
        Class<? extends MessageHandler> handlerClass = this.getHandler(packet.getMessageId());
        if (handlerClass == null) {
            System.out.println("!! no handler for packet " + packet.getMessageId());
            return;
        }
        try {
            MessageHandler handler = handlerClass.getDeclaredConstructor().newInstance();
            handler.client = client;
            handler.packet = packet;
            handler.handle();
        } catch (Exception e) {
            System.out.println("!! packet " + packet.getMessageId() + " (" + handlerClass.getSimpleName() + ") failed: " + e);
            e.printStackTrace();
        }
    }
}
