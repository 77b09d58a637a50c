/*
 * Draws a themed poker action button whose background and text colors come from per-type color
 * variants that ThemeManager supplies, keyed on a button type read from layout attributes.
 * Construction reads the attributes, then init builds a state list of gradient or outline
 * drawables. startProgressAnimation rebuilds that list with a white progress rim that shrinks over
 * time, and the default-state drawable also gets a repeating dark blink that winds down once
 * progress ends. Backgrounds set through setBackground may be replaced by a theme drawable.
 * strokeAnimationDuration is shared state that must be set before the drawables are built for the
 * animated form to appear.
 */
package com.melsaro.mobilepoker.ui.views.buttons;

import android.animation.FloatEvaluator;
import android.animation.IntEvaluator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.ClipDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.StateListDrawable;
import android.util.AttributeSet;
import android.view.Gravity;

import androidx.appcompat.widget.AppCompatButton;

import com.melsaro.mobilepoker.R;
import com.melsaro.mobilepoker.communication.server.messages.data.ButtonColor;
import com.melsaro.mobilepoker.communication.server.messages.data.ButtonColorsVariants;
import com.melsaro.mobilepoker.theme.ThemeManager;

public class PokerButton extends AppCompatButton {
    private static final float STROKE_ANIMATION_MAX_ALPHA = 0.8f;
    private static final float STROKE_ANIMATION_MIN_ALPHA = 0.2f;
    private static final long BLACK_OVERLAY_ANIMATION_DURATION = 1000;
    private static final int CLIP_DRAWABLE_MAX_LEVEL = 10000;
    private static final int MAX_COLOR_VALUE = 255;

    protected ThemeManager themeManager;
    protected float radius;

    /**
     * 0.8 of 255 rounds to 204 and 0.2 of 255 rounds to 51; these are the alpha ends of the white
     * progress gradient.
     */
    private final int maxStrokeAnimationAlpha = Math.round(MAX_COLOR_VALUE * STROKE_ANIMATION_MAX_ALPHA);
    private final int minStrokeAnimationAlpha = Math.round(MAX_COLOR_VALUE * STROKE_ANIMATION_MIN_ALPHA);

    /**
     * Keyframes for the black overlay alpha: clear, then 40% dark, then clear again, so each 1000
     * ms blink cycle starts and ends unshaded.
     */
    private final float[] alphaForBlackOverlay = new float[]{0f, 0.4f, 0f};

    private final PokerButtonType buttonType;
    private final boolean shouldOverrideWithTheme;
    private final boolean isOnlyOutline;
    /**
     * Zero makes createAnimatedButton fall back to a plain gradient; only startProgressAnimation
     * sets it, and the value is kept afterwards.
     */
    private long strokeAnimationDuration = 0;

    public PokerButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        buttonType = getButtonType(attrs);
        shouldOverrideWithTheme = shouldOverrideWithTheme(attrs);
        isOnlyOutline = isOnlyOutline(attrs);
        init();
    }

    public PokerButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        buttonType = getButtonType(attrs);
        shouldOverrideWithTheme = shouldOverrideWithTheme(attrs);
        isOnlyOutline = isOnlyOutline(attrs);
        init();
    }

    /**
     * A null defStyleAttr falls back to the platform button style and a null buttonType is read
     * from attrs, while shouldOverrideWithTheme always comes from the argument, not from attrs.
     */
    public PokerButton(Context context, AttributeSet attrs, Integer defStyleAttr, boolean shouldOverrideWithTheme, PokerButtonType buttonType) {
        super(context, attrs, defStyleAttr == null ? android.R.attr.buttonStyle : defStyleAttr);
        this.shouldOverrideWithTheme = shouldOverrideWithTheme;
        this.buttonType = buttonType == null ? getButtonType(attrs) : buttonType;
        isOnlyOutline = isOnlyOutline(attrs);
        init();
    }

    /**
     * Styleable index 2 holds the theme-override flag, index 1 the outline flag and index 0 the
     * button type; each reader obtains its own TypedArray and recycles it before returning.
     */
    private boolean shouldOverrideWithTheme(AttributeSet attrs) {
        TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.PokerButton);
        boolean result = typedArray.getBoolean(2, false);
        typedArray.recycle();
        return result;
    }

    private boolean isOnlyOutline(AttributeSet attrs) {
        TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.PokerButton);
        boolean result = typedArray.getBoolean(1, false);
        typedArray.recycle();
        return result;
    }

    private PokerButtonType getButtonType(AttributeSet attrs) {
        TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.PokerButton);
        // An absent attribute reads as 0, which PokerButtonType.fromAttr then maps.
        int buttonType = typedArray.getInt(0, 0);
        typedArray.recycle();
        return PokerButtonType.fromAttr(buttonType);
    }

    /**
     * True for the four left and three right table button types; these always try a theme drawable
     * in setBackground.
     */
    private boolean isTableButton() {
        return buttonType == PokerButtonType.TABLE_BUTTON_LEFT_1 ||
                buttonType == PokerButtonType.TABLE_BUTTON_LEFT_2 ||
                buttonType == PokerButtonType.TABLE_BUTTON_LEFT_3 ||
                buttonType == PokerButtonType.TABLE_BUTTON_LEFT_4 ||
                buttonType == PokerButtonType.TABLE_BUTTON_RIGHT_1 ||
                buttonType == PokerButtonType.TABLE_BUTTON_RIGHT_2 ||
                buttonType == PokerButtonType.TABLE_BUTTON_RIGHT_3;
    }

    private void init() {
        // The cast requires the context's Resources to be a ThemeManager; any other Resources
        // throws ClassCastException here.
        this.themeManager = (ThemeManager) getResources();
        radius = themeManager.getDimensionPixelSize(R.dimen.poker_button_radius);

        setGravity(Gravity.CENTER);
        setMinimumWidth(themeManager.getDimensionPixelSize(R.dimen.poker_button_width));

        ButtonColorsVariants variants = themeManager.getProvidedColorsForButton(buttonType);
        // Null variants leave the background and the text color untouched.
        if (variants != null) {
            setBackground(makeButtonDrawable(variants, null));
            setTextColor(makeTextColor(variants));
        }
    }

    /**
     * The duration must be stored before the rebuild because createAnimatedButton only builds
     * animated layers when it is above zero. Each call creates fresh animators that start at once.
     * The callback goes only to the default-state drawable and is not used in outline mode.
     */
    public void startProgressAnimation(long animationDuration, AnimationFinishedCallback callback) {
        this.strokeAnimationDuration = animationDuration;
        ButtonColorsVariants variants = themeManager.getProvidedColorsForButton(buttonType);
        if (variants != null) {
            setBackground(makeButtonDrawable(variants, callback));
        }
    }

    /**
     * These setters are final so subclasses cannot override them; each delegates unchanged.
     */
    @Override
    public final void setBackgroundResource(int resId) {
        super.setBackgroundResource(resId);
    }

    @Override
    public final void setBackgroundDrawable(Drawable background) {
        super.setBackgroundDrawable(background);
    }

    @Override
    public final void setBackgroundColor(int color) {
        super.setBackgroundColor(color);
    }


    @Override
    public void setBackground(Drawable background) {
        // Fields are still unset while the superclass constructor runs, so any setBackground call
        // made then is dropped here.
        if (buttonType == null)
            return;

        // A theme drawable stored under the type's realButtonName wins when it exists; for
        // example, a table button with no themed asset gets the supplied state list instead.
        if (shouldOverrideWithTheme || isTableButton()) {
            Drawable drawable = themeManager.getThemeDrawable(buttonType.realButtonName);
            if (drawable != null) {
                super.setBackground(drawable);
                return;
            }
        }
        super.setBackground(background);
    }

    /**
     * Changes only the look and not the enabled state, so the button still receives clicks. A
     * single gradient replaces the state list, so pressing or focusing no longer changes the
     * background.
     */
    public void setEnabledButClickable(boolean enabled) {
        ButtonColorsVariants variants = themeManager.getProvidedColorsForButton(buttonType);
        if (variants != null) {
            if (enabled) {
                setBackground(createButton(variants.defaultButtonColor));
            } else {
                setBackground(createButton(variants.disabledButtonColor));
            }
        }
    }

    private ColorStateList makeTextColor(ButtonColorsVariants variants) {
        // ColorStateList uses the first matching row, so order matters: a focused disabled button
        // gets the default text color, and the empty row is the catch-all.
        int[][] states = new int[][]{
                new int[]{android.R.attr.state_focused},
                new int[]{android.R.attr.state_pressed},
                new int[]{-android.R.attr.state_enabled},
                new int[]{}
        };

        int[] colors = new int[]{
                variants.defaultButtonColor.getText(),
                variants.pressedButtonColor.getText(),
                variants.disabledButtonColor.getText(),
                variants.defaultButtonColor.getText()
        };

        return new ColorStateList(states, colors);
    }

    private StateListDrawable makeButtonDrawable(ButtonColorsVariants colorsVariants, AnimationFinishedCallback finishedCallback) {
        Drawable focused;
        Drawable pressed;
        Drawable disabled;

        // Outline mode builds three static stroked rectangles and ignores the callback; otherwise
        // the default and pressed states may animate while the disabled state stays a plain
        // gradient.
        if (isOnlyOutline) {
            focused = createOutlineButton(colorsVariants.defaultButtonColor);
            pressed = createOutlineButton(colorsVariants.pressedButtonColor);
            disabled = createOutlineButton(colorsVariants.disabledButtonColor);
        } else {
            focused = createAnimatedButton(colorsVariants.defaultButtonColor, true, finishedCallback);
            pressed = createAnimatedButton(colorsVariants.pressedButtonColor, false, null);
            disabled = createButton(colorsVariants.disabledButtonColor);
        }

        // This uses the same first-match order as the text colors, and the empty state at the end
        // reuses the focused drawable as the normal look.
        StateListDrawable drawable = new StateListDrawable();
        drawable.addState(new int[]{android.R.attr.state_focused}, focused);
        drawable.addState(new int[]{android.R.attr.state_pressed}, pressed);
        drawable.addState(new int[]{-android.R.attr.state_enabled}, disabled);
        drawable.addState(new int[]{}, focused);

        return drawable;
    }

    protected Drawable createOutlineButton(ButtonColor colors) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setShape(GradientDrawable.RECTANGLE);
        // The stroke is a fixed 4 px in the start color, over a transparent fill rounded by
        // radius.
        drawable.setStroke(4, colors.getStart());
        drawable.setColor(Color.TRANSPARENT);
        drawable.setCornerRadius(radius);
        return drawable;
    }

    protected Drawable createButton(ButtonColor btnColor) {
        // Vertical gradient with the start color at the bottom and the end color at the top.
        GradientDrawable drawable = new GradientDrawable(
                GradientDrawable.Orientation.BOTTOM_TOP,
                new int[]{btnColor.getStart(), btnColor.getEnd()});
        drawable.setCornerRadius(radius);
        return drawable;
    }

    protected Drawable createAnimatedButton(ButtonColor colors, boolean startAnimation, AnimationFinishedCallback finishedCallback) {
        // Without a positive duration this falls back to the static vertical gradient from
        // createButton.
        if (strokeAnimationDuration > 0) {
            GradientDrawable button = new GradientDrawable(
                    GradientDrawable.Orientation.LEFT_RIGHT,
                    new int[]{colors.getStart(), colors.getEnd()});
            button.setCornerRadius(radius);

            ClipDrawable progressDrawable = createProgressDrawable();

            // The progress strip is the bottom layer at full size, and the button gradient sits on
            // top inset 4 px on every side, so only a 4 px rim of the strip shows as an animated
            // border.
            LayerDrawable animatedButton = new LayerDrawable(new Drawable[]{progressDrawable, button});
            // Ids equal to the layer indexes let the update listeners find each layer through
            // getId and setDrawableByLayerId.
            animatedButton.setId(0, 0);
            animatedButton.setId(1, 1);

            int borderSize = 4;
            animatedButton.setLayerInset(1, borderSize, borderSize, borderSize, borderSize);
            animatedButton.setLayerInset(0, 0, 0, 0, 0);

            // Progress starts right away for both the default and the pressed drawables, but only
            // the default one blinks.
            ValueAnimator progressAnimator = startProgressAnimationInternal(progressDrawable, animatedButton, finishedCallback);
            if (startAnimation) {
                startButtonBlinking(button, animatedButton, progressAnimator);
            }

            return animatedButton;
        }
        return createButton(colors);
    }

    private void startButtonBlinking(Drawable button, LayerDrawable animatedButton, ValueAnimator progressAnimator) {
        // The overlay alpha runs through 0, 0.4 and 0; at the peak, 0.4 times 255 rounds to 102,
        // which is black at about 40% opacity.
        ValueAnimator animator = ValueAnimator.ofFloat(alphaForBlackOverlay);
        animator.setEvaluator(new FloatEvaluator());
        animator.addUpdateListener(valueAnimator -> {
            float alpha = (float) valueAnimator.getAnimatedValue();
            int alphaInInt = Math.round(MAX_COLOR_VALUE * alpha);
            int overlayColor = Color.argb(alphaInInt, 0, 0, 0);

            // SRC_ATOP tints only the button layer's own pixels, which darkens the gradient
            // without covering the progress rim.
            button.setColorFilter(new PorterDuffColorFilter(overlayColor, PorterDuff.Mode.SRC_ATOP));
            animatedButton.setDrawableByLayerId(animatedButton.getId(1), button);

            // Once progress has ended, setting the repeat count to zero makes the current cycle
            // the last one instead of blinking forever.
            if (!progressAnimator.isRunning()) {
                animator.setRepeatCount(0);
            }
        });

        animator.setDuration(BLACK_OVERLAY_ANIMATION_DURATION);
        animator.setRepeatCount(ValueAnimator.INFINITE);

        animator.start();
    }

    private ValueAnimator startProgressAnimationInternal(ClipDrawable progressBar, LayerDrawable drawable, AnimationFinishedCallback finishedCallback) {
        // The level counts down: value 0 gives level 10000 (the full strip), 2500 gives 7500, and
        // 10000 gives 0, so the rim empties toward the start edge over the duration.
        ValueAnimator animator = ValueAnimator.ofInt(0, CLIP_DRAWABLE_MAX_LEVEL);
        animator.setEvaluator(new IntEvaluator());
        animator.addUpdateListener(valueAnimator -> {
            int value = (int) valueAnimator.getAnimatedValue();
            progressBar.setLevel(CLIP_DRAWABLE_MAX_LEVEL - value);
            drawable.setDrawableByLayerId(drawable.getId(0), progressBar);

            // Fires the callback once, on the final frame; a null finishedCallback is skipped.
            if (value == CLIP_DRAWABLE_MAX_LEVEL && finishedCallback != null) {
                finishedCallback.onAnimationFinished();
            }
        });

        animator.setDuration(strokeAnimationDuration);
        animator.setRepeatCount(0);

        animator.start();

        return animator;
    }

    private ClipDrawable createProgressDrawable() {
        // White gradient from about 80% alpha on the left to 20% on the right.
        int maxColor = Color.argb(maxStrokeAnimationAlpha, 255, 255, 255);
        int minColor = Color.argb(minStrokeAnimationAlpha, 255, 255, 255);

        GradientDrawable background = new GradientDrawable(
                GradientDrawable.Orientation.LEFT_RIGHT,
                new int[]{maxColor, minColor});

        background.setShape(GradientDrawable.RECTANGLE);
        background.setCornerRadius(radius);

        // The drawable is clipped horizontally and anchored at the start edge, so a lower level
        // hides the end side first, and level 10000 shows it whole.
        ClipDrawable progressDrawable = new ClipDrawable(
                background, Gravity.START, ClipDrawable.HORIZONTAL);

        progressDrawable.setLevel(CLIP_DRAWABLE_MAX_LEVEL);

        return progressDrawable;
    }

    /**
     * Receives a call when a progress animation reaches its last frame.
     */
    public interface AnimationFinishedCallback {
        void onAnimationFinished();
    }
}
