/*
 * A PokerButton that paints a solid bar, in the percent_button_fill color, from its left edge
 * across a stored share of its width, then draws its usual content over it.
 */
package com.melsaro.mobilepoker.ui.gifts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;

import androidx.core.content.ContextCompat;

import com.melsaro.mobilepoker.R;
import com.melsaro.mobilepoker.ui.views.buttons.PokerButton;

/**
 * Button whose background fills from the left up to a percentage (0 to 100), under its text.
 */
public class PercentButton extends PokerButton {
    private static final int MAX_PERCENT = 100;

    private final Paint fillPaint = new Paint();
    private int percent;

    public PercentButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        fillPaint.setColor(ContextCompat.getColor(context, R.color.percent_button_fill));
    }

    public void setPercent(int percent) {
        // Values outside the range are clamped, so 150 is stored as 100 and -5 as 0; invalidate()
        // asks for a redraw so the new fill shows.
        this.percent = Math.max(0, Math.min(MAX_PERCENT, percent));
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Float division keeps the edge exact: a 300-pixel-wide button at 45 percent fills up to x
        // = 135. Drawing before super.onDraw keeps the bar under the text.
        canvas.drawRect(0, 0, getWidth() * percent / (float) MAX_PERCENT, getHeight(), fillPaint);
        super.onDraw(canvas);
    }
}
