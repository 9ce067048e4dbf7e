/*
 * Keeps the roster of players for one casino game item and sends web socket messages to them.
 * Players are found by user id, and addPlayer stores at most one entry per id. removePlayer drops
 * a player by id, and sendWsAllPlayers also drops entries whose client or Habbo is gone. The list
 * is copy-on-write, so loops over it can remove entries while they run. run only sleeps for
 * gameDelay milliseconds.
 */
package dev.quanetix.casino;

import com.eu.habbo.habbohotel.gameclients.GameClient;

import dev.quanetix.websocket.WebSocketManager;
import dev.quanetix.websocket.client.WebSocketClient;
import dev.quanetix.websocket.outgoing.OutgoingWebMessage;

import java.util.Iterator;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class CasinoGame implements Runnable {

  /**
   * Copy-on-write, so the loops below can remove entries while iterating without a
   * ConcurrentModificationException.
   */
  public List<CasinoPlayer> players = new CopyOnWriteArrayList<>();

  public int gameItemId;

  public boolean gameEnabled = false;

  /**
   * In milliseconds, as passed to Thread.sleep in run.
   */
  public long gameDelay = 1000;

  public CasinoGame(int gameItemId) {
    this.gameItemId = gameItemId;
  }

  @Override
  public void run() {
    try {
      // An interrupt ends the sleep early and is only printed; the thread's interrupt flag is not
      // set again.
      Thread.sleep(gameDelay());
    } catch (InterruptedException e) {
      e.printStackTrace();
    }
  }

  public List<CasinoPlayer> getPlayers() {
    return this.players;
  }

  /**
   * Linear scan by user id that returns null when nothing matches; every stored player's client
   * must have a Habbo or the chained call throws.
   */
  public CasinoPlayer getPlayer(int userId) {
    for (CasinoPlayer p : this.players) {
      if (p.client.getHabbo().getHabboInfo().getId() == userId)  {
        return p;
      }
    }
    return null;
  }

  /**
   * Returns the player already stored for this user id, so repeated calls with the same user never
   * add a second entry.
   */
  public CasinoPlayer addPlayer(GameClient client) {
    CasinoPlayer player = getPlayer(client.getHabbo().getHabboInfo().getId());
    if (player == null) {
      CasinoPlayer p = new CasinoPlayer(client);
      this.players.add(p);
      return p;
    }
    return player;
  }

  public void removePlayer(int userId) {
    CasinoPlayer p = getPlayer(userId);
    if (p != null) {
      this.players.remove(p);
    }
  }

  public boolean gameEnabled() {
    return this.gameEnabled;
  }

  public long gameDelay() {
    return this.gameDelay;
  }

  public int getGameItemId() {
    return this.gameItemId;
  }

  public void setGameItemId(int itemId) {
    this.gameItemId = itemId;
  }

  /**
   * Players without a client or Habbo are dropped while sending. Removal goes through the list,
   * whose iterator keeps its own copy. Players with no web socket are skipped but kept.
   */
  public void sendWsAllPlayers(OutgoingWebMessage message) {
    Iterator<CasinoPlayer> it = this.players.iterator();
    while(it.hasNext()) {
      CasinoPlayer player = it.next();
      if (player != null && player.client != null && player.client.getHabbo() != null) {
        WebSocketClient wsClient = WebSocketManager.getInstance().getClientManager().getWebSocketClientForHabbo(player.client.getHabbo().getHabboInfo().getId());
        if (wsClient != null) {
          wsClient.sendMessage(message);
        }
      } else {
        this.players.remove(player);
      }
    }
  }

  /**
   * Sends only to this client's web socket and does nothing if the user has none; the client must
   * have a Habbo.
   */
  public void sendWsPlayer(OutgoingWebMessage message, GameClient client) {
    WebSocketClient wsClient = WebSocketManager.getInstance().getClientManager().getWebSocketClientForHabbo(client.getHabbo().getHabboInfo().getId());
    if (wsClient != null) {
      wsClient.sendMessage(message);
    }
  }
}
