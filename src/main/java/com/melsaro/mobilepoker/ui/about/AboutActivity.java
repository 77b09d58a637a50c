/*
 * Shows the app's about screen. The overrides supply StockActivity with the layout, title and
 * theme, and initActivityViews fills in the displayed version and makes the "what's new" view open
 * the changelog dialog.
 */
package com.melsaro.mobilepoker.ui.about;

import android.os.Bundle;
import android.view.View;

import com.melsaro.mobilepoker.R;
import com.melsaro.mobilepoker.theme.ThemeType;
import com.melsaro.mobilepoker.ui.dialogs.version_changelog.VersionChangelogDialog;
import com.melsaro.mobilepoker.ui.stockUI.ScreenOrientation;
import com.melsaro.mobilepoker.ui.stockUI.StockActivity;
import com.melsaro.mobilepoker.ui.views.text.PokerTextView;

public class AboutActivity extends StockActivity {


    @Override
    protected void initActivityViews(ScreenOrientation screenOrientation, Bundle savedInstanceState) {
        super.initActivityViews(screenOrientation, savedInstanceState);

        PokerTextView aboutAppVersionTextView = findViewById(R.id.aboutAppVersion);
        // The version text is fixed here and passed as the only format argument of the
        // R.string.version resource.
        String version = "2.4.0.61";
        aboutAppVersionTextView.setText(getString(R.string.version, version));

        View whatsNew = findViewById(R.id.whatsNewTextView);
        // The dialog class, not an instance, is passed to showPokerDialog on each click.
        whatsNew.setOnClickListener(view -> showPokerDialog(VersionChangelogDialog.class));
    }

    @Override
    protected String getPokerTitle() {
        return getResources().getString(R.string.about);
    }

    @Override
    protected ThemeType getThemeType() {
        return ThemeType.THEME_WITH_ACTION_BAR;
    }

    @Override
    protected int getLayout(ScreenOrientation screenOrientation) {
        return R.layout.about_activity_layout;
    }

}
