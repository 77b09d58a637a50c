/*
 * A SwitchCompat subclass that adds no behaviour of its own; its three constructors pass straight
 * through, so it can be built in code or inflated from a layout, with or without a default style.
 */
package com.melsaro.mobilepoker.ui.views.buttons;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.SwitchCompat;

/**
 * The on/off switch of the settings drawers.
 */
public class PokerSwitch extends SwitchCompat {

    public PokerSwitch(Context context) {
        super(context);
    }

    public PokerSwitch(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PokerSwitch(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
