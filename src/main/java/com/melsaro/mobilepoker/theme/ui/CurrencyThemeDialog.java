/*
 * Dialog asking whether to switch to the theme tied to a currency. The PokerTheme travels in the
 * fragment arguments built by makeBundle, and setUpViews reads it back. Yes either stores the
 * theme id and recreates the activity so it redraws with the theme, or opens the skin list where
 * the theme can be installed.
 */
package com.melsaro.mobilepoker.theme.ui;

import android.os.Bundle;

import com.melsaro.mobilepoker.R;
import com.melsaro.mobilepoker.communication.server.retrofit.themes.PokerTheme;
import com.melsaro.mobilepoker.theme.ThemeManager;
import com.melsaro.mobilepoker.theme.ui.changetheme.ChangeSkinActivity;
import com.melsaro.mobilepoker.ui.stockUI.MessageDialogFragment;
import com.melsaro.mobilepoker.ui.stockUI.PokerActivityCreator;
import com.melsaro.mobilepoker.ui.stockUI.StockActivity;

/**
 * Offers the theme made for the selected currency. An installed theme is applied at once and the
 * screen redrawn; otherwise the skin screen opens.
 */
public class CurrencyThemeDialog extends MessageDialogFragment {

    private static final String POKER_THEME = "poker_theme";

    public static Bundle makeBundle(PokerTheme pokerTheme) {
        return bundleOf(POKER_THEME, pokerTheme);
    }

    @Override
    protected void setUpViews() {
        // requireArguments throws when the dialog was created without the arguments from
        // makeBundle.
        PokerTheme pokerTheme = (PokerTheme) requireArguments().getSerializable(POKER_THEME);
        title.setText(R.string.currency_theme_dialog_title);
        message.setText(getString(R.string.currency_theme_dialog_message, pokerTheme.getName()));
        positiveButton.setText(R.string.base_yes);
        showNegativeButton(R.string.base_no);
        positiveButton.setOnClickListener(v -> switchTheme(pokerTheme));
    }

    private void switchTheme(PokerTheme pokerTheme) {
        StockActivity activity = getStockActivity();
        ThemeManager themeManager = activity.getResources();
        // The dialog is dismissed first, before the activity is recreated or a new screen starts.
        dismiss();
        // The theme's name serves as its id in the theme manager.
        if (themeManager.isThemeInstalled(pokerTheme.getName())) {
            themeManager.saveThemeId(pokerTheme.getName());
            activity.recreate();
        } else {
            activity.startPokerActivity(PokerActivityCreator.create(activity, ChangeSkinActivity.class));
        }
    }
}
