/*
 * Wraps a game client as a casino participant, with flags for being alive and having placed a bet.
 */
package dev.quanetix.casino;

import com.eu.habbo.habbohotel.gameclients.GameClient;
import com.eu.habbo.habbohotel.users.Habbo;

public class CasinoPlayer {

  public GameClient client;

  /**
   * The constructor sets this to true, so every constructed player starts alive.
   */
  public boolean alive = false;

  public boolean betStatus = false;

  public CasinoPlayer(GameClient client) {
    this.client = client;
    this.alive = true;
  }

  public boolean getAlive() {
    return this.alive;
  }

  public Habbo getHabbo() {
    return this.client.getHabbo();
  }
}
