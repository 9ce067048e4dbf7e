/*
 * Twelve colour constants, each bundling a lowercase name string, three integer values and its own
 * SpawnPoint, exposed only through getters; every field is final and set once by the constructor.
 */
package dev.quanetix.games.amongus.util;

import dev.quanetix.games.amongus.items.SpawnPoint;

public enum AmongType {
    /**
     * Every constant passes the same SpawnPoint arguments (7,10,1,4), but each builds a separate
     * instance, so editing one entry's spawn leaves the others unchanged.
     */
    RED("red", 880, 892, 1810009968,  new SpawnPoint(7,10,1,4)),
    BLUE("blue", 881, 893, 55681, new SpawnPoint(7,10,1,4)),
    YELLOW("yellow", 882, 894, 1810009970, new SpawnPoint(7,10,1,4)),
    GREEN("green", 883, 895, 1810009964, new SpawnPoint(7,10,1,4)),
    ORANGE("orange", 884, 896, 1810009965, new SpawnPoint(7,10,1,4)),
    PINK("pink", 885, 897, 1810009966, new SpawnPoint(7,10,1,4)),
    PURPLE("purple", 886, 898, 1810009967, new SpawnPoint(7,10,1,4)),
    LIME("lime", 887, 899, 55687,new SpawnPoint(7,10,1,4)),
    BROWN("brown", 888, 900, 1810009962, new SpawnPoint(7,10,1,4)),
    CYAN("cyan", 889, 901, 1810009963, new SpawnPoint(7,10,1,4)),
    BLACK("black", 890, 902, 1810009961, new SpawnPoint(7,10,1,4)),
    WHITE("white", 891, 903, 1810009969, new SpawnPoint(7,10,1,4));


    private final String type;
    private final int enable;
    private final int deathEnable;

    private final int deathFurni;

    private final SpawnPoint spawnPoint;

    /**
     * The parameter named enabled is stored in the enable field and read back through getEnable.
     */
    AmongType(String type, int enabled, int deathEnable, int deathFurni, SpawnPoint spawnPoint) {
        this.type = type;
        this.enable = enabled;
        this.deathEnable = deathEnable;
        this.deathFurni = deathFurni;
        this.spawnPoint = spawnPoint;
    }

    public String getType() {
        return this.type;
    }

    public int getEnable() {
        return enable;
    }

    public int getDeathEnable() {
        return deathEnable;
    }

    public int getDeathFurni() {
        return deathFurni;
    }

    public SpawnPoint getSpawnPoint() {
        return spawnPoint;
    }
}
