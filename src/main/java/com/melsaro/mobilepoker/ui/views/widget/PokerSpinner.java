/*
 * An AppCompatSpinner subclass with a nested value type for its entries. The spinner itself adds
 * no behaviour beyond the constructor used for layout inflation.
 */
package com.melsaro.mobilepoker.ui.views.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatSpinner;

/**
 * The app's drop-down; its entries are PokerSpinnerItems, an id with the text shown for it.
 */
public class PokerSpinner extends AppCompatSpinner {

    /**
     * This is the only constructor, so the spinner is meant to be inflated from a layout.
     */
    public PokerSpinner(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * An immutable entry: id is the caller's own key for the choice, and textResId is a string
     * resource resolved when the entry is shown. Both are fixed when the entry is built.
     */
    public static class PokerSpinnerItem {
        private final int id;
        private final int textResId;

        public PokerSpinnerItem(int id, int textResId) {
            this.id = id;
            this.textResId = textResId;
        }

        public int getId() {
            return id;
        }

        public int getTextResId() {
            return textResId;
        }
    }
}
