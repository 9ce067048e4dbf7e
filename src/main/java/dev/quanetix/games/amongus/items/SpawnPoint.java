package dev.quanetix.games.amongus.items;

/**
 * A tile a player is moved to when the stage starts. The fields are public and mutable, and every
 * colour holds its own instance.
 */
public class SpawnPoint {
    public int x;
    public int y;
    /**
     * Height is an int, so a fractional tile height cannot be stored.
     */
    public int z;
    public int rotation;

    public SpawnPoint(int x, int y, int z, int rotation) {
        this.x = x;
        this.y = y;
        this.z = z;
        this.rotation = rotation;
    }
}
