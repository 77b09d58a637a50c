/*
 * A custom View that paints its sections itself in onDraw, using counts set by setNumberOfSections
 * and three colours loaded once in init. The counts are clamped on input so that seated plus
 * waiting never exceeds the number of sections. This lets onDraw pick each section's colour from
 * its index alone.
 */
package com.melsaro.mobilepoker.ui.table.customViews;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.melsaro.mobilepoker.R;

/**
 * A bar of rounded sections, one per seat of a table: seated players fill sections from the left,
 * players on the waiting list fill the free ones after them in another colour, and the rest stay
 * empty.
 */
public class RoundedSectionProgressBar extends View {

    private final Paint seatedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint waitingPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint emptyPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF sectionRect = new RectF();
    /**
     * Gap in pixels between neighbouring sections; n sections have n - 1 gaps.
     */
    private float sectionGap;
    private int seated;
    private int sections;
    private int waiting;

    public RoundedSectionProgressBar(Context context) {
        super(context);
        init(context);
    }

    public RoundedSectionProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public RoundedSectionProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        seatedPaint.setColor(context.getResources().getColor(R.color.accent));
        waitingPaint.setColor(context.getResources().getColor(R.color.section_progress_waiting));
        emptyPaint.setColor(context.getResources().getColor(R.color.section_progress_empty));
        sectionGap = context.getResources().getDimension(R.dimen.section_progress_gap);
    }

    /**
     * E.g. 4 players at a 6 seat table with 3 waiting: 4 seated sections, 2 waiting, none empty.
     */
    public void setNumberOfSections(int playerCount, int maxPlayers, int waitingList) {
        sections = Math.max(0, maxPlayers);
        // Negative counts become 0 and extra players are cut to the seat count, so 8 players at a
        // 6 seat table fill all 6 sections.
        seated = Math.max(0, Math.min(playerCount, sections));
        // When the table is full, the waiting list shows nothing.
        waiting = Math.max(0, Math.min(waitingList, sections - seated));
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Nothing is drawn until a positive seat count is set, which also keeps the width division
        // below from dividing by zero.
        if (sections == 0) {
            return;
        }
        float left = getPaddingLeft();
        float top = getPaddingTop();
        float bottom = getHeight() - getPaddingBottom();
        float width = getWidth() - getPaddingLeft() - getPaddingRight();
        // E.g. 100 px wide, 4 sections and 4 px gaps give (100 - 12) / 4 = 22 px each.
        float sectionWidth = (width - sectionGap * (sections - 1)) / sections;
        // Half the height as corner radius gives each section fully round ends.
        float radius = (bottom - top) / 2;
        for (int i = 0; i < sections; i++) {
            // Index bands: first the seated sections, then up to seated + waiting, then the empty
            // ones.
            Paint paint = i < seated ? seatedPaint : i < seated + waiting ? waitingPaint : emptyPaint;
            sectionRect.set(left, top, left + sectionWidth, bottom);
            canvas.drawRoundRect(sectionRect, radius, radius, paint);
            left += sectionWidth + sectionGap;
        }
    }
}
