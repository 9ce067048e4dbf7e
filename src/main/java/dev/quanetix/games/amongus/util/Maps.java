/*
 * Twenty map areas, each with a fixed name and a room-copy id, plus a mapId and a gameId that
 * start at 0 and change only through their setters. Because enum constants are single shared
 * instances, those setters change state seen by every caller. Only one mapId and one gameId per
 * area can be held at a time.
 */
package dev.quanetix.games.amongus.util;

public enum Maps {
    CAFETERIA("cafeteria", 1648736),
    HALL_1("hall_1", 1648737),
    HALL_2("hall_2", 1648740),
    HALL_3("hall_3", 1648744),
    HALL_4("hall_4", 1648747),
    HALL_5("hall_5", 1648749),
    HALL_6("hall_6", 1648752),
    ARM("arm", 1648755),
    COMMS("comms", 1648750),
    CONTAINERS("containers", 1648746),
    CONTROL("control", 1648748),
    CONTROL_ZONE("control_zone", 1648742),
    ELECTRICITY("electricity", 1648745),
    ENGINE("engine", 1648738),
    HOSPITAL("hospital", 1648739),
    LOWER_ENGINE("lower_engine", 1648743),
    NAVIGATION("navigation", 1648753),
    REACTOR("reactor", 1648741),
    SO2("so2", 1648754),
    SHIELDS("shields", 1648751);

    private final String mapName;
    /**
     * Starts at 0 and changes only through setMapId; gameId below follows the same rule.
     */
    private int mapId;
    private int gameId;
    private final int roomCopy;

    Maps(String mapName, int roomCopy) {
        this.mapName = mapName;
        this.mapId = 0;
        this.gameId = 0;
        this.roomCopy = roomCopy;
    }

    public String getMapName() {
        return this.mapName;
    }

    public void setMapId(int id) {
        this.mapId = id;
    }

    public void setGameId(int id) {
        this.gameId = id;
    }

    public int getRoomCopy() {
        return this.roomCopy;
    }

    public int getMapId() {
        return this.mapId;
    }

    public int getGameId() {
        return this.gameId;
    }
}
