// Stand-in for the hotel server host (not the real server): written only from how the project calls it.
package com.eu.habbo.networking.gameserver;

import com.eu.habbo.habbohotel.gameclients.GameClientManager;
import com.eu.habbo.messages.PacketManager;

/** The game server: its clients and its packet handlers (no socket in the stand-in). */
public class GameServer {
    private final GameClientManager gameClientManager = new GameClientManager();
    private final PacketManager packetManager = new PacketManager();

    public GameClientManager getGameClientManager() {
        return this.gameClientManager;
    }

    public PacketManager getPacketManager() {
        return this.packetManager;
    }
}
