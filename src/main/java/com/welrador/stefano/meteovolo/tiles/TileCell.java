/*
 * One radar tile, identified by column and row and bounded by its south-west and north-east
 * corners. allTiles lists a fixed 2 by 2 block of tiles: columns 33 to 34 and rows 22 to 23.
 */
package com.welrador.stefano.meteovolo.tiles;

import com.google.android.gms.maps.model.LatLng;

import java.util.ArrayList;
import java.util.List;

public class TileCell {

    int column;
    int row;

    LatLng southWest;
    LatLng northEast;

    public TileCell(int column, int row, LatLng southWest, LatLng northEast) {
        this.column = column;
        this.row = row;
        this.southWest = southWest;
        this.northEast = northEast;
    }

    /**
     * Bounds follow a 64-column world grid: 360/64 = 5.625 degrees per column, so column 33 spans
     * 5.625 to 11.25 east. Row 22's south edge equals row 23's north edge, so the four tiles meet
     * without gaps.
     */
    public static List<TileCell> allTiles() {
        List<TileCell> tiles = new ArrayList<>();
        tiles.add(new TileCell(33, 22, new LatLng(45.08903556483102, 5.625000000000013), new LatLng(48.922499263758255, 11.250000000000016)));
        tiles.add(new TileCell(34, 22, new LatLng(45.08903556483102, 11.249999999999993), new LatLng(48.922499263758255, 16.874999999999993)));
        tiles.add(new TileCell(33, 23, new LatLng(40.97989806962016, 5.625000000000013), new LatLng(45.08903556483102, 11.250000000000016)));
        tiles.add(new TileCell(34, 23, new LatLng(40.97989806962016, 11.249999999999993), new LatLng(45.08903556483102, 16.874999999999993)));
        return tiles;
    }

    public int getColumn() {
        return column;
    }

    public int getRow() {
        return row;
    }

    public LatLng getSouthWest() {
        return southWest;
    }


    public LatLng getNorthEast() {
        return northEast;
    }
}
