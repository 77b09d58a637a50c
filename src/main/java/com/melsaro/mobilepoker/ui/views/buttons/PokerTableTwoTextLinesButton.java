/*
 * Builds the label of a two-line table button into a single spanned text. Each setter stores its
 * part and then rebuilds the whole label from both stored parts, so the setters can be called in
 * any order and any number of times. The second line is drawn at a fraction of the button's text
 * size.
 */
package com.melsaro.mobilepoker.ui.views.buttons;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.RelativeSizeSpan;
import android.util.AttributeSet;

import androidx.annotation.StringRes;

/**
 * Table command button with two lines: the action (e.g. "Raise") and, smaller below it, its
 * amount. An empty amount leaves one line.
 */
public class PokerTableTwoTextLinesButton extends PokerButton {

    /**
     * The second line's size relative to the button's text size: 0.8 draws the amount at four
     * fifths of the action's size.
     */
    private static final float SECONDARY_TEXT_SIZE = 0.8f;

    private CharSequence textPrimary = "";
    private CharSequence textSecondary = "";

    public PokerTableTwoTextLinesButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PokerTableTwoTextLinesButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setTextPrimary(@StringRes int textId) {
        textPrimary = getContext().getString(textId);
        updateText();
    }

    public void setTextSecondary(String text) {
        // A null amount is stored as empty, so updateText leaves the label as the action alone
        // with no trailing newline.
        textSecondary = text == null ? "" : text;
        updateText();
    }

    private void updateText() {
        SpannableStringBuilder builder = new SpannableStringBuilder(textPrimary);
        if (!TextUtils.isEmpty(textSecondary)) {
            builder.append('\n');
            // The span starts after the newline, so only the amount shrinks and the action keeps
            // its full size.
            int start = builder.length();
            builder.append(textSecondary);
            builder.setSpan(new RelativeSizeSpan(SECONDARY_TEXT_SIZE), start, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        setText(builder);
    }
}
