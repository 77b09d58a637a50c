/*
 * ImageView whose setImage overloads pick a card drawable either by name through the theme-aware
 * resources or by resource id with the context's theme. The constructors only pass through to the
 * superclass.
 */
package com.melsaro.mobilepoker.ui.views;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.DrawableRes;
import androidx.appcompat.widget.AppCompatImageView;

import com.melsaro.mobilepoker.theme.ThemeManager;

/**
 * Image of a playing card, by drawable resource or by drawable name (looked up in the current
 * theme first, see ThemeManager.getDrawable(String)).
 */
public class CardViewImageView extends AppCompatImageView {

    public CardViewImageView(Context context) {
        super(context);
    }

    public CardViewImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CardViewImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setImage(String drawableName) {
        // Casts getResources() to ThemeManager, so a context whose resources are not a
        // ThemeManager causes a ClassCastException here.
        setImageDrawable(((ThemeManager) getResources()).getDrawable(drawableName));
    }

    public void setImage(@DrawableRes int drawableId) {
        setImageDrawable(getResources().getDrawable(drawableId, getContext().getTheme()));
    }
}
