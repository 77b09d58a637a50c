/*
 * Maps a player's position at the table to one of the chair indices in a fixed layout chosen by
 * the number of chairs. getChair rotates the position by an offset, wrapping around the chair
 * count, and looks the rotated index up in tableSeats. The static block fills tableSeats once when
 * the class loads, so the table is ready before any call can run. Layouts exist only for two to
 * ten chairs, and their values run from 0 to 9.
 */
package com.melsaro.mobilepoker.ui.table.controllers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ChairsController {
    /**
     * Only static members are used, so no instance is created.
     */
    private ChairsController() {
    }

    /**
     * Rotates realPosition back by offset, adding chairCount first when offset is larger so the
     * index stays non-negative; e.g. chairCount 4, offset 3, realPosition 1 gives 1 + 4 - 3 = 2,
     * and the four-chair layout returns 4.
     */
    static int getChair(int realPosition, int tableId, int chairCount, int offset) {
        int position;
        if (offset > realPosition) {
            position = realPosition + chairCount;
        } else {
            position = realPosition;
        }
        position = position - offset;
        try {
            return tableSeats.get(chairCount).get(position);
        } catch (NullPointerException | IndexOutOfBoundsException e) {
            throw new NullPointerException("Number of chairs: " + chairCount + " position: " + position + " realPosition: " + realPosition + " tableId: " + tableId);
        }
    }

    private static final Map<Integer, List<Integer>> tableSeats = new HashMap<>();

    static {
        List<Integer> plist2 = new ArrayList<>();
        plist2.add(0);
        plist2.add(5);
        List<Integer> plist3 = new ArrayList<>();
        plist3.add(0);
        plist3.add(4);
        plist3.add(6);
        List<Integer> plist4 = new ArrayList<>();
        plist4.add(9);
        plist4.add(1);
        plist4.add(4);
        plist4.add(6);
        List<Integer> plist5 = new ArrayList<>();
        plist5.add(0);
        plist5.add(2);
        plist5.add(4);
        plist5.add(6);
        plist5.add(8);
        List<Integer> plist6 = new ArrayList<>();
        plist6.add(0);
        plist6.add(2);
        plist6.add(3);
        plist6.add(5);
        plist6.add(7);
        plist6.add(8);
        List<Integer> plist7 = new ArrayList<>();
        plist7.add(0);
        plist7.add(2);
        plist7.add(3);
        plist7.add(4);
        plist7.add(6);
        plist7.add(7);
        plist7.add(8);
        List<Integer> plist8 = new ArrayList<>();
        plist8.add(0);
        plist8.add(1);
        plist8.add(2);
        plist8.add(4);
        plist8.add(5);
        plist8.add(6);
        plist8.add(8);
        plist8.add(9);
        List<Integer> plist9 = new ArrayList<>();
        plist9.add(0);
        plist9.add(1);
        plist9.add(2);
        plist9.add(3);
        plist9.add(4);
        plist9.add(6);
        plist9.add(7);
        plist9.add(8);
        plist9.add(9);
        List<Integer> plist10 = new ArrayList<>();
        plist10.add(0);
        plist10.add(1);
        plist10.add(2);
        plist10.add(3);
        plist10.add(4);
        plist10.add(5);
        plist10.add(6);
        plist10.add(7);
        plist10.add(8);
        plist10.add(9);

        tableSeats.put(2, plist2);
        tableSeats.put(3, plist3);
        tableSeats.put(4, plist4);
        tableSeats.put(5, plist5);
        tableSeats.put(6, plist6);
        tableSeats.put(7, plist7);
        tableSeats.put(8, plist8);
        tableSeats.put(9, plist9);
        tableSeats.put(10, plist10);
    }
}
