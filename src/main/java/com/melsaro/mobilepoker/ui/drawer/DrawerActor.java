/*
 * Lists the contents a drawer can show. Each entry pairs a drawer side with the id of the content
 * view inside that drawer. Several entries share one content id, so they reveal the same view.
 */
package com.melsaro.mobilepoker.ui.drawer;

import android.view.Gravity;

import com.melsaro.mobilepoker.R;

/**
 * What a drawer shows. Each actor lives in the left (R.id.nav_view_left) or the right
 * (R.id.nav_view_right) drawer of the screen; when that drawer holds the actor's content view
 * (contentId), opening the actor shows that view and hides the other actors' views of the same
 * drawer.
 */
public enum DrawerActor {
    /**
     * The lobby and table settings actors, in portrait and landscape, all use
     * drawer_content_settings, so any of them shows the same settings view in the left drawer.
     */
    LOBBY_PORTRAIT_SETTINGS(Gravity.START, R.id.drawer_content_settings),
    LOBBY_LANDSCAPE_SETTINGS(Gravity.START, R.id.drawer_content_settings),
    HAND_ID(Gravity.START, R.id.drawer_content_hand_history),
    FILTERS(Gravity.END, R.id.drawer_content_filters),
    TABLE_PORTRAIT_SETTINGS(Gravity.START, R.id.drawer_content_settings),
    TABLE_LANDSCAPE_SETTINGS(Gravity.START, R.id.drawer_content_settings),
    TABLE_HISTORY(Gravity.END, R.id.drawer_content_history),
    TABLE_CHAT(Gravity.END, R.id.drawer_content_history);

    /**
     * Holds an android.view.Gravity value, START or END. DrawerManager maps END to
     * GravityCompat.END and anything else to GravityCompat.START.
     */
    private final int gravity;
    private final int contentId;

    DrawerActor(int gravity, int contentId) {
        this.gravity = gravity;
        this.contentId = contentId;
    }

    public int getGravity() {
        return gravity;
    }

    public int getContentId() {
        return contentId;
    }
}
