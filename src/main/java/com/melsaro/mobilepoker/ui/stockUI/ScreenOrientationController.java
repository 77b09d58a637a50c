/*
 * Maps the current resource configuration to one of the two orientation values.
 */
package com.melsaro.mobilepoker.ui.stockUI;

import android.content.Context;
import android.content.res.Configuration;

/**
 * Reads the orientation the activity is created in from its configuration.
 */
public class ScreenOrientationController {

    public ScreenOrientation getScreenOrientation(Context context) {
        int orientation = context.getResources().getConfiguration().orientation;
        // Only landscape maps to landscape; portrait, square and undefined configurations all map
        // to portrait.
        return orientation == Configuration.ORIENTATION_LANDSCAPE
                ? ScreenOrientation.REGULAR_LANDSCAPE
                : ScreenOrientation.REGULAR_PORTRAIT;
    }
}
