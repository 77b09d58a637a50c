/*
 * Wraps an int only to format it: 10 gives "x10", and negative values pass through unchecked.
 */
package com.melsaro.mobilepoker.ui.table.dialogs.spin_and_go;

/**
 * A Spin & Go prize multiplier, shown as "x" and the factor, e.g. "x10".
 */
public class Multiplier {

    private final int value;

    public Multiplier(int value) {
        this.value = value;
    }

    @Override
    public String toString() {
        return "x" + value;
    }
}
