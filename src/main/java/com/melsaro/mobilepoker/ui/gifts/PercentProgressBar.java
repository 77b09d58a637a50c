/*
 * A horizontal ProgressBar whose maximum is fixed at 100, so a percentage can be passed straight
 * through as its progress.
 */
package com.melsaro.mobilepoker.ui.gifts;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

/**
 * Horizontal bar showing a percentage (0 to 100).
 */
public class PercentProgressBar extends ProgressBar {
    private static final int MAX_PERCENT = 100;

    public PercentProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs, android.R.attr.progressBarStyleHorizontal);
        setMax(MAX_PERCENT);
    }

    public void setPercent(int percent) {
        // No clamping here; ProgressBar itself keeps progress between 0 and the maximum set in the
        // constructor.
        setProgress(percent);
    }
}
