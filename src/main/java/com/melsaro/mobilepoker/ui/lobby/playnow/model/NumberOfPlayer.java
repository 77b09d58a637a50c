/*
 * Value object for a table size. Equality, hashing and order all use the single count.
 */
package com.melsaro.mobilepoker.ui.lobby.playnow.model;

import java.io.Serializable;

/**
 * A play-now choice of table size (maximum players).
 */
public class NumberOfPlayer implements Serializable, Comparable<NumberOfPlayer> {

    /**
     * 0 when built with the no-argument constructor.
     */
    private int numberOfPlayer;

    public NumberOfPlayer() {
    }

    public NumberOfPlayer(int numberOfPlayer) {
        this.numberOfPlayer = numberOfPlayer;
    }

    public int getNumberOfPlayer() {
        return numberOfPlayer;
    }

    public void setNumberOfPlayer(int numberOfPlayer) {
        this.numberOfPlayer = numberOfPlayer;
    }

    @Override
    public int compareTo(NumberOfPlayer other) {
        return Integer.compare(numberOfPlayer, other.numberOfPlayer);
    }

    @Override
    public boolean equals(Object o) {
        // instanceof is false for null, so comparing with null gives false.
        return o instanceof NumberOfPlayer && ((NumberOfPlayer) o).numberOfPlayer == numberOfPlayer;
    }

    @Override
    public int hashCode() {
        // Equal counts give equal hashes, which matches equals.
        return numberOfPlayer;
    }
}
