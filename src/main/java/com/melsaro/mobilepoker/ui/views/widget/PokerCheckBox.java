/*
 * An AppCompatCheckBox subclass that adds no behaviour; its three constructors pass straight
 * through, so it can be created in code or inflated from a layout, with or without a default
 * style.
 */
package com.melsaro.mobilepoker.ui.views.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatCheckBox;

/**
 * The app's check box.
 */
public class PokerCheckBox extends AppCompatCheckBox {

    public PokerCheckBox(Context context) {
        super(context);
    }

    public PokerCheckBox(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PokerCheckBox(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
