/*
 * Plain holder of amongName and amongType strings and an amongImpostor flag.
 */
package dev.quanetix.games.amongus.player;

public class PlayerExpel {
    public String amongName;
    public String amongType;
    public boolean amongImpostor;
}
