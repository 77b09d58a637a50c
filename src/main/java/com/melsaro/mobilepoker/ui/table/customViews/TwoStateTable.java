/*
 * An image view that caches two drawables, chosen through the theme by screen orientation, and
 * shows one of them depending on a flag. setImage loads both and setTip2StripEnabled flips the
 * flag. Each calls updateImage, so they can be called in either order. Before setImage both
 * drawables are null, so updateImage sets a null image.
 */
package com.melsaro.mobilepoker.ui.table.customViews;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.melsaro.mobilepoker.theme.ThemeManager;
import com.melsaro.mobilepoker.ui.stockUI.ScreenOrientation;

/**
 * The felt of the table in two states: the plain table, and the table with the dealer's strip
 * shown when tipping the dealer is possible. Both images come from the theme for the screen
 * orientation.
 */
public class TwoStateTable extends AppCompatImageView {

    private Drawable tableDrawable;
    private Drawable tableStripDrawable;
    /**
     * False by default, so the plain table shows first.
     */
    private boolean tip2StripEnabled;

    public TwoStateTable(Context context) {
        super(context);
    }

    public TwoStateTable(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TwoStateTable(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Loads both images for the orientation and shows the one of the current state. The view's
     * context must have ThemeManager resources, as inside a StockActivity.
     */
    public void setImage(ScreenOrientation screenOrientation) {
        // The cast throws ClassCastException when the context's resources are not a ThemeManager.
        ThemeManager themeManager = (ThemeManager) getContext().getResources();
        tableDrawable = themeManager.getDrawable(themeManager.getPokerTable(screenOrientation));
        tableStripDrawable = themeManager.getDrawable(themeManager.getPokerTableStrip(screenOrientation));
        updateImage();
    }

    public void setTip2StripEnabled(boolean tip2StripEnabled) {
        this.tip2StripEnabled = tip2StripEnabled;
        updateImage();
    }

    /**
     * Without a strip image the plain table stays.
     */
    private void updateImage() {
        setImageDrawable(tip2StripEnabled && tableStripDrawable != null ? tableStripDrawable : tableDrawable);
    }
}
