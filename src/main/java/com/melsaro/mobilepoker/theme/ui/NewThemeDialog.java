/*
 * Dialog naming a promoted theme. The theme arrives through the arguments made by makeBundle. The
 * positive button closes the dialog and opens the skin screen, where the theme can be installed or
 * chosen.
 */
package com.melsaro.mobilepoker.theme.ui;

import android.os.Bundle;

import com.melsaro.mobilepoker.R;
import com.melsaro.mobilepoker.communication.server.retrofit.themes.PokerTheme;
import com.melsaro.mobilepoker.theme.ui.changetheme.ChangeSkinActivity;
import com.melsaro.mobilepoker.ui.stockUI.MessageDialogFragment;
import com.melsaro.mobilepoker.ui.stockUI.PokerActivityCreator;

/**
 * Announces a theme the server promotes and offers the skin screen to pick it.
 */
public class NewThemeDialog extends MessageDialogFragment {

    private static final String POKER_THEME = "poker_theme";

    public static Bundle makeBundle(PokerTheme pokerTheme) {
        return bundleOf(POKER_THEME, pokerTheme);
    }

    @Override
    protected void setUpViews() {
        // requireArguments throws when the dialog was created without the arguments from
        // makeBundle.
        PokerTheme pokerTheme = (PokerTheme) requireArguments().getSerializable(POKER_THEME);
        title.setText(R.string.new_theme_dialog_title);
        message.setText(getString(R.string.new_theme_dialog_message, pokerTheme.getName()));
        positiveButton.setText(R.string.theme_dialog_show_skins);
        showNegativeButton(R.string.later);
        positiveButton.setOnClickListener(v -> {
            // Closed before the new screen starts.
            dismiss();
            getStockActivity().startPokerActivity(PokerActivityCreator.create(getStockActivity(), ChangeSkinActivity.class));
        });
    }
}
