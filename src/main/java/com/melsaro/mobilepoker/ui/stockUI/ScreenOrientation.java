/*
 * Two layout families. While each family has only its regular member, the "any" checks give
 * exactly the same answers as the "regular" checks.
 */
package com.melsaro.mobilepoker.ui.stockUI;

/**
 * The layout family a screen is shown in, picked once per activity creation.
 */
public enum ScreenOrientation {
    REGULAR_PORTRAIT,
    REGULAR_LANDSCAPE;

    public boolean isAnyPortrait() {
        return this == REGULAR_PORTRAIT;
    }

    public boolean isAnyLandscape() {
        return this == REGULAR_LANDSCAPE;
    }

    public boolean isRegularPortrait() {
        return this == REGULAR_PORTRAIT;
    }

    public boolean isRegularLandscape() {
        return this == REGULAR_LANDSCAPE;
    }
}
