/*
 * Screen that places a preview fragment and a selection fragment side by side in their containers.
 * Through the CustomizeSkinCallback interface, onSkinCustomized tells the kept preview fragment to
 * redraw with the stored sizes.
 */
package com.melsaro.mobilepoker.ui.customize.skin;

import android.os.Bundle;

import com.melsaro.mobilepoker.R;
import com.melsaro.mobilepoker.theme.ThemeType;
import com.melsaro.mobilepoker.ui.service.controlers.CustomizeSkinCallback;
import com.melsaro.mobilepoker.ui.stockUI.ScreenOrientation;
import com.melsaro.mobilepoker.ui.stockUI.StockActivity;
import com.melsaro.mobilepoker.util.AndroidUtil;

/**
 * Lets the player pick the card sizes of the skin, beside a preview that follows each pick.
 */
public class CustomizeSkinActivity extends StockActivity implements CustomizeSkinCallback {

    /**
     * Kept so onSkinCustomized can reach the preview without a fragment lookup; set in
     * initActivityViews.
     */
    private CustomizeSkinPreviewFragment previewFragment;

    @Override
    protected int getLayout(ScreenOrientation screenOrientation) {
        return R.layout.activity_customize_skin;
    }

    @Override
    protected ThemeType getThemeType() {
        return ThemeType.THEME_WITH_ACTION_BAR;
    }

    @Override
    protected String getPokerTitle() {
        return getString(R.string.customize_skin_title);
    }

    @Override
    protected void initActivityViews(ScreenOrientation screenOrientation, Bundle savedInstanceState) {
        super.initActivityViews(screenOrientation, savedInstanceState);
        // A new preview is made on each view setup, so the field refers to the fragment just
        // placed in the container.
        previewFragment = new CustomizeSkinPreviewFragment();
        AndroidUtil.replaceFragment(getSupportFragmentManager(), previewFragment, R.id.customize_skin_preview_container,
                CustomizeSkinPreviewFragment.TAG, false);
        AndroidUtil.replaceFragment(getSupportFragmentManager(), new CustomizeSkinSelectionFragment(),
                R.id.customize_skin_selection_container, CustomizeSkinSelectionFragment.TAG, false);
    }

    @Override
    public void onSkinCustomized() {
        // The preview does nothing here until its own views exist.
        previewFragment.updatePreview();
    }
}
