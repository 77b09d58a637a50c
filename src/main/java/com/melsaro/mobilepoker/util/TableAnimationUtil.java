/*
 * Fades an information panel over the table and back using ViewPropertyAnimator, dimming the table
 * while the panel shows. It also stops the table's animation and resets its alpha when animations
 * must end at once. Both methods cancel running animations first, so calls can overlap without
 * leaving stale end states.
 */
package com.melsaro.mobilepoker.util;

import android.view.View;

/**
 * Animations of the table screen.
 */
public final class TableAnimationUtil {

    /**
     * How far the table fades while an information panel is shown over it.
     */
    private static final float DIMMED_TABLE_ALPHA = 0.5f;

    private TableAnimationUtil() {
    }

    /**
     * Fades the information panel in (dimming the table behind it) or out (bringing the table
     * back), over duration milliseconds.
     */
    public static void animateInformation(boolean show, View informationContainer, View tableContainer, long duration) {
        // Cancelling drops a pending fade-out's end action, which would otherwise set the panel to
        // GONE after a show that follows quickly.
        informationContainer.animate().cancel();
        tableContainer.animate().cancel();
        if (show) {
            // A show always starts from transparent, even if a fade-out had only half run.
            informationContainer.setAlpha(0f);
            informationContainer.setVisibility(View.VISIBLE);
            informationContainer.animate().alpha(1f).setDuration(duration);
            tableContainer.animate().alpha(DIMMED_TABLE_ALPHA).setDuration(duration);
        } else {
            // The panel fades from whatever alpha it has and becomes GONE only if the fade
            // completes.
            informationContainer.animate().alpha(0f).setDuration(duration)
                    .withEndAction(() -> informationContainer.setVisibility(View.GONE));
            tableContainer.animate().alpha(1f).setDuration(duration);
        }
    }

    /**
     * Stops the table's animation and shows it undimmed.
     */
    public static void endAnimations(View tableContainer) {
        tableContainer.animate().cancel();
        // Cancelling leaves alpha wherever the fade stopped, so it is reset to fully opaque by
        // hand.
        tableContainer.setAlpha(1f);
    }
}
