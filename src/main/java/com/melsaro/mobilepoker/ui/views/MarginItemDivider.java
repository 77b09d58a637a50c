/*
 * Adds vertical spacing to RecyclerView rows through item offsets.
 */
package com.melsaro.mobilepoker.ui.views;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Spaces the rows of a list: the margin goes below every row and above the first one.
 */
public class MarginItemDivider extends RecyclerView.ItemDecoration {

    private final int margin;

    public MarginItemDivider(int margin) {
        this.margin = margin;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        // Example: margin 8 gives the first row 8 above and 8 below, and later rows 8 below only,
        // so each gap is 8, not 16. A row without an adapter position (-1) gets only the bottom
        // margin.
        if (parent.getChildAdapterPosition(view) == 0) {
            outRect.top = margin;
        }
        outRect.bottom = margin;
    }
}
