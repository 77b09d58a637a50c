/*
 * Keeps a window's system bars hidden. The constructor sets the fullscreen flag and listens for
 * the bars coming back, and onResume hides them again. Null passes no window, so it registers no
 * listener, and its empty onResume keeps hideSystemUi from ever running without a window.
 */
package com.melsaro.mobilepoker.ui.stockUI;

import android.view.View;
import android.view.Window;
import android.view.WindowManager;

/**
 * Keeps a screen in full-screen sticky immersive mode: the system bars are hidden again on every
 * resume and whenever they come back.
 */
public class ImmersiveModeController {

    /**
     * The LAYOUT flags lay the content out as if the bars were absent, so it does not jump when
     * they show or hide. The sticky flag lets a swipe bring the bars back only for a moment.
     */
    private static final int IMMERSIVE_FLAGS = View.SYSTEM_UI_FLAG_LAYOUT_STABLE
            | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
            | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
            | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
            | View.SYSTEM_UI_FLAG_FULLSCREEN
            | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;

    private final Window window;

    /**
     * Sets the fullscreen window flag at once, so it must run before the activity's content is
     * set.
     */
    public ImmersiveModeController(Window window) {
        this.window = window;
        if (window != null) {
            window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
            window.getDecorView().setOnSystemUiVisibilityChangeListener(visibility -> {
                // A cleared FULLSCREEN bit in the reported visibility means the bars are showing,
                // so they are hidden again.
                if ((visibility & View.SYSTEM_UI_FLAG_FULLSCREEN) == 0) {
                    hideSystemUi();
                }
            });
        }
    }

    public void onResume() {
        hideSystemUi();
    }

    private void hideSystemUi() {
        window.getDecorView().setSystemUiVisibility(IMMERSIVE_FLAGS);
    }

    /**
     * Controller of a screen that keeps its system bars.
     */
    public static class Null extends ImmersiveModeController {

        public Null() {
            super(null);
        }

        /**
         * This override is required because window is null here, and hideSystemUi would
         * dereference it.
         */
        @Override
        public void onResume() {
        }
    }
}
