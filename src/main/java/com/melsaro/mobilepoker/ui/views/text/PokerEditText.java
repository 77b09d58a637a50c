/*
 * An AppCompatEditText subclass with no behaviour of its own; its constructors pass straight
 * through, so it works from code and from layouts, and subclasses such as the bet field build on
 * it.
 */
package com.melsaro.mobilepoker.ui.views.text;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * The app's text field.
 */
public class PokerEditText extends AppCompatEditText {

    public PokerEditText(Context context) {
        super(context);
    }

    public PokerEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PokerEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
