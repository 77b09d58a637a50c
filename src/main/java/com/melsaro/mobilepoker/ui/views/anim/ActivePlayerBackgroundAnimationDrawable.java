/*
 * Builds an endlessly looping two-frame player frame animation that swaps between the default and
 * the active frame drawable once a second, with the default shown first.
 */
package com.melsaro.mobilepoker.ui.views.anim;

import android.content.res.Resources;
import android.graphics.drawable.AnimationDrawable;

import androidx.core.content.res.ResourcesCompat;

import com.melsaro.mobilepoker.R;

public class ActivePlayerBackgroundAnimationDrawable extends AnimationDrawable {
    public ActivePlayerBackgroundAnimationDrawable(Resources resources) {
        setOneShot(false);
        addFrame(ResourcesCompat.getDrawable(resources, R.drawable.vertical_player_frame_default, null), 1000);
        addFrame(ResourcesCompat.getDrawable(resources, R.drawable.vertical_player_frame_active, null), 1000);
    }
}
