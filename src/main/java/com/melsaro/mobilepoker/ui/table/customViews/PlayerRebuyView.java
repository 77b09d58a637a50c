/*
 * A LinearLayout that inflates its own layout into itself and shows a rebuy count through one text
 * view. The count arrives as text and is placed into a string resource format, so the caller
 * decides how the number is written.
 */
package com.melsaro.mobilepoker.ui.table.customViews;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.melsaro.mobilepoker.R;
import com.melsaro.mobilepoker.ui.views.text.PokerTextView;

/**
 * Small badge on a tournament seat with the number of rebuys the player took.
 */
public class PlayerRebuyView extends LinearLayout {

    private PokerTextView rebuyCountTextView;

    public PlayerRebuyView(Context context) {
        super(context);
        initializeViews(context);
    }

    public PlayerRebuyView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initializeViews(context);
    }

    public PlayerRebuyView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initializeViews(context);
    }

    /**
     * Every constructor runs this, so rebuyCountTextView is set before setText can be called.
     */
    private void initializeViews(Context context) {
        LayoutInflater.from(context).inflate(R.layout.player_rebuy_view, this);
        rebuyCountTextView = findViewById(R.id.rebuyCountTextView);
    }

    public void setText(String rebuyCount) {
        // The string resource takes the count as its only format argument.
        rebuyCountTextView.setText(getContext().getString(R.string.player_rebuy_count, rebuyCount));
    }
}
