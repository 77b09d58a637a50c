/*
 * A looping AnimationDrawable built from two drawables of the given Resources; like any
 * AnimationDrawable it only plays once start is called on it.
 */
package com.melsaro.mobilepoker.ui.table.customViews;

import android.content.res.Resources;
import android.graphics.drawable.AnimationDrawable;

import androidx.core.content.res.ResourcesCompat;

import com.melsaro.mobilepoker.R;

/**
 * Background of the "I'm back" button: loops between the regular and a highlighted frame, each
 * shown for 500 ms, so the button flashes once a second.
 */
public class ImBackFlashingAnimationDrawable extends AnimationDrawable {

    /**
     * Milliseconds each frame stays on screen; both frames use it, so one full flash cycle lasts
     * twice this.
     */
    private static final int FRAME_DURATION = 500;

    public ImBackFlashingAnimationDrawable(Resources resources) {
        // False makes the frames repeat instead of stopping on the last one.
        setOneShot(false);
        addFrame(ResourcesCompat.getDrawable(resources, R.drawable.leave_table_sitout_iam_back, null), FRAME_DURATION);
        addFrame(ResourcesCompat.getDrawable(resources, R.drawable.iam_back_flash, null), FRAME_DURATION);
    }
}
