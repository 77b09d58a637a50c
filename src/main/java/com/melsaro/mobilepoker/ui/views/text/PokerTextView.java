/*
 * An AppCompatTextView subclass that adds nothing of its own; its three constructors pass straight
 * through, so it can be created in code or inflated from layouts with or without a style
 * attribute.
 */
package com.melsaro.mobilepoker.ui.views.text;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * The app's text view, used for every text of its layouts.
 */
public class PokerTextView extends AppCompatTextView {

    public PokerTextView(Context context) {
        super(context);
    }

    public PokerTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PokerTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
