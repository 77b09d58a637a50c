/*
 * An abstract touch slider for choosing a bet. The base class holds the paints, the thumb
 * drawable, the touch routing and the bet/percent state, while a subclass decides the geometry.
 * Touches go to updateSliderState, which sets consumedEvent; that flag decides whether the event
 * is claimed, whether the parent may intercept it, and whether lifting the finger counts as a
 * click. Callers set min, max and the segment value, then move the slider either by percent with
 * setProgress or by amount with setCurrentPot, and SliderStateController keeps the two in step.
 * The paints and thumb stay null until init runs.
 */
package com.melsaro.mobilepoker.ui.table.customViews;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.core.content.res.ResourcesCompat;

import com.melsaro.mobilepoker.R;
import com.melsaro.mobilepoker.ui.table.controllers.GameControlsController;

/**
 * Bet slider of the table's raise controls. It keeps a bet between a minimum and a maximum in
 * steps of the segment value, and maps it to a percentage of the track. Subclasses draw the track
 * and thumb and turn touches into progress; they call init from their constructors.
 */
public abstract class PokerTableSlider extends View {

    /**
     * Allocated once with the view so subclasses can reuse them instead of creating objects on
     * every draw.
     */
    protected final RectF rectF = new RectF();
    protected final Point thumbPoint = new Point();
    /**
     * Range and current bet; setMax, setMin and setSegmentValue write its fields directly, and
     * subclasses read it through the getters.
     */
    protected final SliderStateController sliderStateController = new SliderStateController();
    protected Paint progressPaint;
    protected Paint backgroundPaint;
    protected Drawable thumbImage;
    /**
     * Thumb edge in pixels, read from a dimension resource.
     */
    protected int thumbSize;
    /**
     * Set by updateSliderState when the touch belongs to the slider.
     */
    protected boolean consumedEvent;
    /**
     * Null until setOnSeekBarChangeListener is called.
     */
    protected GameControlsController.GameCommandsSeekBarListener sliderListener;

    public PokerTableSlider(Context context) {
        super(context);
    }

    public PokerTableSlider(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PokerTableSlider(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * attrs is not read by this method.
     */
    protected void init(Context context, AttributeSet attrs) {
        float trackWidth = context.getResources().getDimension(R.dimen.table_slider_track_width);

        progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        progressPaint.setStyle(Paint.Style.STROKE);
        progressPaint.setStrokeWidth(trackWidth);
        progressPaint.setColor(context.getResources().getColor(R.color.accent));

        backgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        backgroundPaint.setStyle(Paint.Style.STROKE);
        backgroundPaint.setStrokeWidth(trackWidth);
        backgroundPaint.setColor(context.getResources().getColor(R.color.table_slider_track));

        // The thumb drawable is resolved with the context's theme, unlike the two colours above.
        thumbImage = ResourcesCompat.getDrawable(context.getResources(), R.drawable.table_slider_thumb, context.getTheme());
        thumbSize = context.getResources().getDimensionPixelSize(R.dimen.table_slider_thumb_size);
    }

    /**
     * Turns a touch at (x, y), in view coordinates, into progress and sets consumedEvent.
     */
    protected abstract void updateSliderState(int x, int y);

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // A disabled slider returns false for every action, so the touch goes to the views beneath
        // and the progress does not change.
        if (!isEnabled()) {
            return false;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                updateSliderState((int) event.getX(), (int) event.getY());
                if (consumedEvent && getParent() != null) {
                    // Keeps a scrolling or swiping parent from taking over the drag.
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                // Down and move both update the state, so a tap without a drag already sets
                // progress if the subclass accepts that spot.
                return consumedEvent;
            case MotionEvent.ACTION_UP:
                // consumedEvent still holds the value from the last down or move, so only a touch
                // the slider claimed ends in a click.
                if (consumedEvent) {
                    performClick();
                }
                return consumedEvent;
            // Other actions, such as cancel, return the answer of the last down or move without
            // updating progress.
            default:
                return consumedEvent;
        }
    }

    public void setOnSeekBarChangeListener(GameControlsController.GameCommandsSeekBarListener sliderListener) {
        this.sliderListener = sliderListener;
    }

    /**
     * The percent is recomputed from the unchanged bet, so a new range moves the thumb rather than
     * the bet.
     */
    public void setMax(long max) {
        sliderStateController.max = max;
        sliderStateController.updatePercent();
        invalidate();
    }

    public void setMin(long min) {
        sliderStateController.min = min;
        sliderStateController.updatePercent();
        invalidate();
    }

    /**
     * The step the bet moves in; 0 or less means any amount.
     */
    public void setSegmentValue(long segmentValue) {
        // Only later setPercent calls round to the new step; the current bet and percent stay as
        // they are.
        sliderStateController.segmentValue = segmentValue;
    }

    /**
     * Sets the progress in percent of the track (clamped to 0..100) and the bet it stands for.
     */
    public void setProgress(double percent) {
        // Redraws only when the clamped percent or the bet it produces differs from before.
        if (sliderStateController.setPercent(percent)) {
            invalidate();
        }
    }

    /**
     * Moves the thumb to the given bet. The view only redraws when the bet changed, because every
     * draw reports the bet to the listener, which sets it back here.
     */
    public void setCurrentPot(long pot) {
        if (sliderStateController.setPot(pot)) {
            invalidate();
        }
    }

    /**
     * The bet range, the current bet and where it sits on the track.
     */
    protected static class SliderStateController {

        private long min;
        private long max;
        private long segmentValue;
        private long currentPot;
        private double currentPercent;

        public double getCurrentPercent() {
            return currentPercent;
        }

        public long getCurrentPot() {
            return currentPot;
        }

        /**
         * E.g. min 20, max 220, step 10 at 33 percent gives 20 + 66 = 86, rounded to 90. The end
         * of the track is always the maximum, even off a step.
         */
        private boolean setPercent(double percent) {
            double clamped = Math.max(0d, Math.min(100d, percent));
            long pot;
            if (clamped >= 100d) {
                pot = max;
            } else {
                // E.g. min 20, max 220 at 50 percent gives 20 + 100 = 120.
                pot = min + Math.round((max - min) * clamped / 100d);
                if (segmentValue > 0) {
                    // Steps count from min, not from zero: min 25 with step 10 allows 25, 35, 45
                    // and so on.
                    pot = min + Math.round((double) (pot - min) / segmentValue) * segmentValue;
                }
                // Rounding to a step can pass max: min 20, max 216, step 10 at 99.5 percent gives
                // 215, rounds to 220 and is capped back to 216.
                pot = Math.min(pot, max);
            }
            // An exact double comparison is enough, since the stored percent is the same clamped
            // value.
            boolean changed = clamped != currentPercent || pot != currentPot;
            currentPercent = clamped;
            currentPot = pot;
            return changed;
        }

        private boolean setPot(long pot) {
            // The bet is neither clamped nor rounded here; any value is kept, and only the percent
            // is limited to the track.
            if (pot == currentPot) {
                return false;
            }
            currentPot = pot;
            updatePercent();
            return true;
        }

        private void updatePercent() {
            // An empty or inverted range has no track length, so the thumb goes to the end once
            // the bet reaches max and to the start otherwise, with no division by zero.
            if (max <= min) {
                currentPercent = currentPot >= max ? 100d : 0d;
            } else {
                // E.g. min 20, max 220, bet 70 gives 50 * 100 / 200 = 25 percent.
                currentPercent = Math.max(0d, Math.min(100d, (currentPot - min) * 100d / (max - min)));
            }
        }
    }
}
