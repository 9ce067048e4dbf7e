/*
 * Plain holder for a player's username and look string.
 */
package dev.quanetix.games.amongus.player;

public class PlayerData {
    public String username;
    public String look;
}
