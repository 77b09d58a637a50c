/*
 * Shows a random animation from the current theme in a screen's animation view. initView must run
 * before updateData. updateData stops the previous animation, hides the view, and starts a new gif
 * only when the theme manager returns files and a drawable. cancelAnimation stops and recycles the
 * playing drawable. The Null subclass does nothing.
 */
package com.melsaro.mobilepoker.theme.ui.anim;

import android.view.View;
import android.widget.ImageView;

import com.melsaro.mobilepoker.R;
import com.melsaro.mobilepoker.theme.ThemeManager;
import com.melsaro.mobilepoker.ui.stockUI.StockActivity;

import java.util.List;
import java.util.Random;

import pl.droidsonroids.gif.GifDrawable;

/**
 * Plays one of the current theme's animations for a screen in the screen's
 * R.id.theme_animation_view, when it has one. Without a theme, or without animations for the
 * screen, the view stays hidden.
 */
public class ThemeAnimationUIController {

    private final StockActivity stockActivity;
    private final Random random = new Random();
    private ImageView animationView;
    /**
     * The gif being shown; kept so the next update or cancel can stop and free it.
     */
    private GifDrawable playingAnimation;

    public ThemeAnimationUIController(StockActivity stockActivity) {
        this.stockActivity = stockActivity;
    }

    public void initView(View rootView) {
        animationView = rootView.findViewById(R.id.theme_animation_view);
    }

    public void updateData(AnimationLocation animationLocation) {
        // Cancel comes first, so a screen without the view, or a null location, still frees an
        // earlier gif.
        cancelAnimation();
        if (animationView == null) {
            return;
        }
        // Hidden until a new gif starts, so a theme without animations for the screen shows
        // nothing.
        animationView.setVisibility(View.GONE);
        if (animationLocation == null) {
            return;
        }
        ThemeManager themeManager = stockActivity.getResources();
        List<String> animations = themeManager.getThemeAnimations(animationLocation);
        if (animations == null || animations.isEmpty()) {
            return;
        }
        // For example, with three files nextInt(3) picks index 0, 1 or 2 with equal chance.
        GifDrawable animation = themeManager.getGifDrawable(animations.get(random.nextInt(animations.size())));
        if (animation != null) {
            playingAnimation = animation;
            animationView.setImageDrawable(animation);
            animationView.setVisibility(View.VISIBLE);
            animation.start();
        }
    }

    public void cancelAnimation() {
        if (playingAnimation != null) {
            playingAnimation.stop();
            // Recycling frees the gif's memory, and the drawable can't be shown again, so the
            // field is cleared.
            playingAnimation.recycle();
            playingAnimation = null;
        }
    }

    /**
     * Controller of a screen without theme animations.
     */
    public static class Null extends ThemeAnimationUIController {

        public Null() {
            // Passes no activity; every method is overridden to do nothing, so the null is never
            // read.
            super(null);
        }

        @Override
        public void initView(View rootView) {
        }

        @Override
        public void updateData(AnimationLocation animationLocation) {
        }

        @Override
        public void cancelAnimation() {
        }
    }
}
