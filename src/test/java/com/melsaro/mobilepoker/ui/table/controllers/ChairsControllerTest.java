/*
 * Checks ChairsController.getChair, which maps a seat number to a chair slot, for a six-chair
 * table with offset 2 and for a heads-up table.
 */
package com.melsaro.mobilepoker.ui.table.controllers;

import static org.junit.Assert.assertEquals;

import com.melsaro.mobilepoker.HostRunner;

import org.junit.Test;
import org.junit.runner.RunWith;

@RunWith(HostRunner.class)
public class ChairsControllerTest {

    @Test
    public void seatsRotateByTheOffsetAndWrapAroundTheTable() {
        // Six chairs, own seat (offset) 2: seat 2 sits at the bottom slot, seat 1 wraps to the last.
        assertEquals(0, ChairsController.getChair(2, 7, 6, 2));
        assertEquals(8, ChairsController.getChair(1, 7, 6, 2));
        assertEquals(2, ChairsController.getChair(3, 7, 6, 2));
        // Heads-up tables face each other.
        assertEquals(5, ChairsController.getChair(1, 7, 2, 0));
    }
}
