/*
 * Value object for a game choice. Equality, hashing and order all use the variant and the hi-lo
 * flag, and sorting is by variant first.
 */
package com.melsaro.mobilepoker.ui.lobby.playnow.model;

import java.io.Serializable;
import java.util.Objects;

/**
 * A play-now game choice: variant and hi-lo. A new one has the highest variant, so any table's
 * variant is lower or equal.
 */
public class GameType implements Serializable, Comparable<GameType> {

    /**
     * Left at Integer.MAX_VALUE only by the no-argument constructor.
     */
    private int variant = Integer.MAX_VALUE;
    private boolean hiLo;

    public GameType() {
    }

    public GameType(int variant, boolean hiLo) {
        this.variant = variant;
        this.hiLo = hiLo;
    }

    public int getVariant() {
        return variant;
    }

    public void setVariant(int variant) {
        this.variant = variant;
    }

    public boolean isHiLo() {
        return hiLo;
    }

    public void setHiLo(boolean hiLo) {
        this.hiLo = hiLo;
    }

    @Override
    public int compareTo(GameType other) {
        int byVariant = Integer.compare(variant, other.variant);
        // Boolean.compare puts false before true, so a variant without hi-lo sorts before its
        // hi-lo form. The result is 0 exactly when equals is true.
        return byVariant != 0 ? byVariant : Boolean.compare(hiLo, other.hiLo);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof GameType)) return false;
        GameType other = (GameType) o;
        return variant == other.variant && hiLo == other.hiLo;
    }

    @Override
    public int hashCode() {
        return Objects.hash(variant, hiLo);
    }
}
