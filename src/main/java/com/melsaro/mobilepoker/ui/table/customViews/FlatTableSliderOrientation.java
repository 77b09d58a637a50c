/*
 * Maps the slider's integer orientation attribute to a constant by a linear search over the
 * values.
 */
package com.melsaro.mobilepoker.ui.table.customViews;

/**
 * Direction of a FlatTableSlider's track, as set by its "orientation" attribute.
 */
public enum FlatTableSliderOrientation {
    ORIENTATION_PORTRAIT(0),
    ORIENTATION_LANDSCAPE(1);

    /**
     * The attribute's integer: 0 for portrait, 1 for landscape.
     */
    private final int value;

    FlatTableSliderOrientation(int value) {
        this.value = value;
    }

    /**
     * An unknown value gives landscape, the attribute's default.
     */
    public static FlatTableSliderOrientation getByValue(int value) {
        for (FlatTableSliderOrientation orientation : values()) {
            if (orientation.value == value) {
                return orientation;
            }
        }
        // Any other integer, such as 2 or -1, falls back to landscape instead of failing.
        return ORIENTATION_LANDSCAPE;
    }
}
