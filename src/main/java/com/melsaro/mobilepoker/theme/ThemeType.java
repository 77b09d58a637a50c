/*
 * Returned by a screen's getThemeType to choose whether it has an action bar.
 */
package com.melsaro.mobilepoker.theme;

/**
 * Whether a screen shows its own toolbar (R.id.poker_toolbar) as the action bar.
 */
public enum ThemeType {
    THEME_WITH_ACTION_BAR,
    THEME_NO_ACTION_BAR
}
