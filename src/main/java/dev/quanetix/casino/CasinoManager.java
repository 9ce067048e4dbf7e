/*
 * A static registry of casino games, looked up and removed by game item id; createGame does not
 * check whether a game with the same id is already stored.
 */
package dev.quanetix.casino;

import java.util.ArrayList;
import java.util.List;

public class CasinoManager {

  public static List<CasinoGame> games = new ArrayList<>();

  public static boolean createGame(CasinoGame game) {
    return games.add(game);
  }

  public static CasinoGame getCasinoGame(int gameId) {
    for (CasinoGame game : games) {
      if (game.getGameItemId() == gameId) {
        return game;
      }
    }
    return null;
  }

  public static boolean removeGame(int gameId) {
    for (CasinoGame game : games) {
      if (game.getGameItemId() == gameId) {
        // Only the first game with the matching id is removed.
        games.remove(game);
        return true;
      }
    }
    return false;
  }
}
