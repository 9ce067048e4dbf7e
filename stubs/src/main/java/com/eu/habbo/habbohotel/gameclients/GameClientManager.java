// Stand-in for the hotel server host (not the real server): written only from how the project calls it.
package com.eu.habbo.habbohotel.gameclients;

import com.eu.habbo.messages.ServerMessage;
import com.eu.habbo.messages.outgoing.MessageComposer;

import java.util.Collection;
import java.util.concurrent.CopyOnWriteArrayList;

/** The connected clients. */
public class GameClientManager {
    private final Collection<GameClient> clients = new CopyOnWriteArrayList<>();

    public void addClient(GameClient client) {
        this.clients.add(client);
    }

    public void removeClient(GameClient client) {
        this.clients.remove(client);
    }

    public Collection<GameClient> getClients() {
        return this.clients;
    }

    public void sendBroadcastResponse(MessageComposer composer) {
        this.sendBroadcastResponse(composer.compose());
    }

    public void sendBroadcastResponse(ServerMessage message) {
        for (GameClient client : this.clients) {
            if (client.getHabbo() != null) client.sendResponse(message);
        }
    }
}
