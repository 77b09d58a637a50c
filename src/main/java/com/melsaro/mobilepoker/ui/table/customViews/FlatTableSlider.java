/*
 * Draws a slider as a straight line track across the middle of the view, with round stroke caps, a
 * filled progress segment, an unfilled background segment and a thumb image. init reads padding,
 * an optional gradient and the orientation from XML attributes, and onSizeChanged turns the view
 * size into the track rectangle and the gradient. updateSliderState maps a touch to a 0–100
 * progress, and onDraw reads the current percent back from the inherited state controller to split
 * the track and place the thumb.
 */
package com.melsaro.mobilepoker.ui.table.customViews;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.util.AttributeSet;

import com.melsaro.mobilepoker.R;

/**
 * A poker table slider class that sets the track vertically or horizontally
 * between values.
 */
public class FlatTableSlider extends PokerTableSlider {

    private int[] gradientColors;
    private int paddingLeft;
    private int paddingRight;
    private int paddingTop;
    private int paddingBottom;
    private boolean isLandscape;

    public FlatTableSlider(Context context) {
        super(context);

        init(context, null);
    }

    public FlatTableSlider(Context context, AttributeSet attrs) {
        super(context, attrs);

        init(context, attrs);
    }

    public FlatTableSlider(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        init(context, attrs);
    }

    @Override
    protected void init(Context context, AttributeSet attrs) {
        super.init(context, attrs);
        progressPaint.setStrokeCap(Paint.Cap.ROUND);
        backgroundPaint.setStrokeCap(Paint.Cap.ROUND);

        // Attributes come from the FlatTableSlider styleable; the orientation attribute defaults
        // to 1 and is compared with ORIENTATION_LANDSCAPE to set isLandscape.
        TypedArray arr = context.obtainStyledAttributes(attrs, R.styleable.FlatTableSlider);

        paddingLeft = arr.getColor(R.styleable.FlatTableSlider_padding_left, 0);
        paddingRight = arr.getColor(R.styleable.FlatTableSlider_padding_right, 0);
        paddingTop = arr.getInteger(R.styleable.FlatTableSlider_padding_top, 0);
        paddingBottom = arr.getInteger(R.styleable.FlatTableSlider_padding_bottom, 0);
        int gradientColorsId = arr.getResourceId(R.styleable.FlatTableSlider_gradient_colors, 0);
        // Without a gradient resource, gradientColors stays null and the progress paint keeps its
        // own color.
        if (gradientColorsId != 0) {
            gradientColors = context.getResources().getIntArray(gradientColorsId);
        }
        isLandscape = FlatTableSliderOrientation.getByValue(
                arr.getInteger(R.styleable.FlatTableSlider_orientation, 1))
                == FlatTableSliderOrientation.ORIENTATION_LANDSCAPE;
        arr.recycle();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {

        // The track runs through the view centre: in landscape from paddingLeft to w -
        // paddingRight at about h / 2, and in portrait down x = w / 2 from paddingTop to h -
        // paddingBottom.
        if (isLandscape)
            rectF.set(0 + paddingLeft, h / 2 + paddingTop, w - paddingRight, h / 2 + paddingBottom);
        else
            rectF.set(w / 2, paddingTop, w / 2, h - paddingBottom);

        // The gradient spans the track's end points and is rebuilt on every size change; CLAMP
        // extends the edge colors beyond those points.
        if (gradientColors != null)
            progressPaint.setShader(
                    new LinearGradient(
                            rectF.left, rectF.top,
                            rectF.right, rectF.bottom,
                            gradientColors,
                            null,
                            Shader.TileMode.CLAMP));

        super.onSizeChanged(w, h, oldw, oldh);
    }

    /**
     * Updates the progress from a touch position.
     *
     * @param x X-coordinate of the event.
     * @param y Y-coordinate of the event.
     */
    @Override
    protected void updateSliderState(int x, int y) {

        // Cleared first so an out-of-bounds touch reports that it was not consumed. Once the flag
        // is set, a touch past the track end or at a negative coordinate is still consumed but
        // leaves the progress unchanged.
        consumedEvent = false;

        if (isLandscape) {
            boolean containsX = getRight() > x && getLeft() < x;
            boolean containsY = getBottom() > y;

            if (!((containsX | getTop() < y) && containsY)) {
                return;
            }

            consumedEvent = true;

            if (rectF.right < x || x < 0)
                return;
        } else {
            boolean containsX = getLeft() + x < getRight();
            boolean containsY = getTop() + y < getBottom();

            if (!containsX && !containsY) {
                return;
            }

            consumedEvent = true;


            if (rectF.bottom < y || y < 0)
                return;
        }

        // The percent is the touch position over the track end. In landscape, rectF.right 400 and
        // x 100 give 25. Portrait is inverted so the top means full: bottom 400 and y 100 give 75.
        if (isLandscape)
            setProgress(100 * x / rectF.right);
        else
            setProgress(100 - (100 * y / rectF.bottom));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // size is the unfilled length, the track end times (1 - percent / 100); an end of 400 at
        // 25% gives 300. It is then clamped to at least 0 and to the track.
        int size = isLandscape ?
                (int) (rectF.right - (rectF.right * sliderStateController.getCurrentPercent()) / 100) :
                (int) (rectF.bottom - (rectF.bottom * sliderStateController.getCurrentPercent()) / 100);

        if (size < 0) {
            size = 0;
        }

        if (!isLandscape && rectF.top + size > rectF.bottom) {
            size = (int) rectF.bottom - paddingTop;
        } else if (isLandscape && rectF.left + size > rectF.right) {
            size = (int) rectF.right - paddingLeft;
        }

        // top is where the unfilled segment begins. In portrait with paddingTop 0, end 400 and
        // size 300, top is 100, so the progress line covers the lower 100 px and the background
        // line the upper 300.
        int top = isLandscape ?
                (int) rectF.right - paddingLeft - size :
                (int) rectF.bottom - paddingTop - size;

        canvas.drawLine(
                rectF.left,
                rectF.top + (isLandscape ? 0 : size),
                rectF.right - (isLandscape ? size : 0),
                rectF.bottom,
                progressPaint);

        canvas.drawLine(
                rectF.left + (isLandscape ? top : 0),
                rectF.top,
                rectF.right,
                rectF.bottom - (isLandscape ? 0 : top),
                backgroundPaint);

        // The thumb is centred half its size past the segment boundary along the track, and on the
        // track line across it.
        if (!isLandscape) {
            thumbPoint.y = size + (thumbSize / 2);
            thumbPoint.x = (int) rectF.left;
        } else {
            thumbPoint.x = top + (thumbSize / 2);
            thumbPoint.y = (int) rectF.top;
        }

        thumbImage.setBounds(
                thumbPoint.x - thumbSize / 2,
                thumbPoint.y - thumbSize / 2,
                thumbPoint.x + thumbSize / 2,
                thumbPoint.y + thumbSize / 2);

        thumbImage.draw(canvas);

        // The listener is called on every draw while the pot is positive, not only when the value
        // changes.
        if (sliderListener != null && sliderStateController.getCurrentPot() > 0) {
            sliderListener.onCustomSliderProgressChanged(getContext(), sliderStateController.getCurrentPot());
        }
    }
}
