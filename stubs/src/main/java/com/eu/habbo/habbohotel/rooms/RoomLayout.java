// Stand-in for the hotel server host (not the real server): written only from how the project calls it.
package com.eu.habbo.habbohotel.rooms;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ThreadLocalRandom;

/**
 * A room's floor from a heightmap: rows split on line breaks, 'x' is no tile, a digit (or a
 * letter from a=10) is the tile height.
 */
public class RoomLayout {
    private final String name;
    private final short doorX;
    private final short doorY;
    private final int doorDirection;
    private final RoomTile[][] tiles;
    private final int sizeX;
    private final int sizeY;

    public RoomLayout(String name, int doorX, int doorY, int doorDirection, String heightmap) {
        this.name = name;
        this.doorX = (short) doorX;
        this.doorY = (short) doorY;
        this.doorDirection = doorDirection;
        String[] rows = heightmap.trim().split("[\\r\\n]+");
        this.sizeY = rows.length;
        int width = 0;
        for (String row : rows) width = Math.max(width, row.trim().length());
        this.sizeX = width;
        this.tiles = new RoomTile[this.sizeX][this.sizeY];
        for (short y = 0; y < this.sizeY; y++) {
            String row = rows[y].trim();
            for (short x = 0; x < row.length(); x++) {
                char c = Character.toLowerCase(row.charAt(x));
                if (c == 'x') continue;
                short height = (short) (Character.isDigit(c) ? c - '0' : c - 'a' + 10);
                this.tiles[x][y] = new RoomTile(x, y, height, RoomTileState.OPEN, true);
            }
        }
    }

    /** A flat 10x10 floor with the door at 0,0. */
    public static RoomLayout defaultLayout() {
        StringBuilder map = new StringBuilder();
        for (int i = 0; i < 10; i++) map.append("0000000000\n");
        return new RoomLayout("default", 0, 0, 2, map.toString());
    }

    public String getName() {
        return this.name;
    }

    public int getDoorDirection() {
        return this.doorDirection;
    }

    public RoomTile getDoorTile() {
        RoomTile door = this.getTile(this.doorX, this.doorY);
        return door != null ? door : this.getRandomWalkableTile();
    }

    /** The tile at x,y; null outside the floor. */
    public RoomTile getTile(short x, short y) {
        if (x < 0 || y < 0 || x >= this.sizeX || y >= this.sizeY) return null;
        return this.tiles[x][y];
    }

    /** The tile offset steps away in the rotation's direction (0 north, clockwise). */
    public RoomTile getTileInFront(RoomTile tile, int rotation, int offset) {
        if (tile == null) return null;
        int[] dx = {0, 1, 1, 1, 0, -1, -1, -1};
        int[] dy = {-1, -1, 0, 1, 1, 1, 0, -1};
        int r = Math.floorMod(rotation, 8);
        return this.getTile((short) (tile.x + dx[r] * offset), (short) (tile.y + dy[r] * offset));
    }

    public static boolean tilesAdjecent(RoomTile one, RoomTile two) {
        return one != null && two != null && Math.abs(one.x - two.x) <= 1 && Math.abs(one.y - two.y) <= 1;
    }

    public List<RoomTile> getWalkableTiles() {
        List<RoomTile> list = new ArrayList<>();
        for (RoomTile[] column : this.tiles) {
            for (RoomTile tile : column) {
                if (tile != null && tile.isWalkable()) list.add(tile);
            }
        }
        return list;
    }

    public RoomTile getRandomWalkableTile() {
        List<RoomTile> list = this.getWalkableTiles();
        return list.isEmpty() ? null : list.get(ThreadLocalRandom.current().nextInt(list.size()));
    }

    /** Re-opens every blocked floor tile; returns how many were fixed. */
    public int fixTiles() {
        int fixed = 0;
        for (RoomTile[] column : this.tiles) {
            for (RoomTile tile : column) {
                if (tile != null && tile.getState() != RoomTileState.OPEN) {
                    tile.setState(RoomTileState.OPEN);
                    fixed++;
                }
            }
        }
        return fixed;
    }
}
