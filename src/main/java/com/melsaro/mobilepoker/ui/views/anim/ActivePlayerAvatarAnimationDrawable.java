/*
 * Builds an endlessly looping two-frame avatar animation that swaps between the default and the
 * active avatar drawable once a second, with the default shown first.
 */
package com.melsaro.mobilepoker.ui.views.anim;

import android.content.res.Resources;
import android.graphics.drawable.AnimationDrawable;

import androidx.core.content.res.ResourcesCompat;

import com.melsaro.mobilepoker.R;

public class ActivePlayerAvatarAnimationDrawable extends AnimationDrawable {
    public ActivePlayerAvatarAnimationDrawable(Resources resources) {
        setOneShot(false);
        addFrame(ResourcesCompat.getDrawable(resources, R.drawable.vertical_avatar_default, null), 1000);
        addFrame(ResourcesCompat.getDrawable(resources, R.drawable.vertical_avatar_active, null), 1000);
    }
}
