/*
 * Passed to the theme manager's getThemeAnimations to list a screen's animations.
 */
package com.melsaro.mobilepoker.theme.ui.anim;

/**
 * Screens that can play a theme's animations; a theme's gif files for a screen start with its
 * prefix (e.g. "lobby_animation_1.gif").
 */
public enum AnimationLocation {
    /**
     * The lobby is the only location.
     */
    LOBBY("lobby_animation");

    private final String animFileNamePrefix;

    AnimationLocation(String animFileNamePrefix) {
        this.animFileNamePrefix = animFileNamePrefix;
    }

    public String getAnimFileNamePrefix() {
        return animFileNamePrefix;
    }
}
