/*
 * Mutable record of one player's collector park pass, read and updated by the park loop. Type 1
 * uses the day window and prices, type 2 the VIP ones, and both timers start at 0.
 */
package dev.quanetix.data.collectorpark;

public class CollectorPass {

    public int id;
    public int playerId;
    public int type;
    public int date;
    public int level;
    public int xp;
    /**
     * Epoch second of the last XP grant. The value 0 makes the first check grant XP at once.
     */
    public int xpTimerCollector;
    public int lastTimeRoullete1;
    public int lastTimeRoullete2;

    public CollectorPass(int id, int playerId, int type, int date, int level, int xp) {
        this.id = id;
        this.playerId = playerId;
        this.type = type;
        this.date = date;
        this.level = level;
        this.xp = xp;
        this.xpTimerCollector = 0;
        this.lastTimeRoullete1 = 0;
        this.lastTimeRoullete2 = 0;
    }
}
