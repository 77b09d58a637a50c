package com.melsaro.mobilepoker.theme.ui;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.melsaro.mobilepoker.R;
import com.melsaro.mobilepoker.communication.server.retrofit.themes.PokerTheme;
import com.melsaro.mobilepoker.theme.ThemeManager;
import com.melsaro.mobilepoker.theme.ui.changetheme.ChangeSkinActivity;
import com.melsaro.mobilepoker.ui.stockUI.PokerActivityCreator;
import com.melsaro.mobilepoker.ui.stockUI.StockActivity;
import com.melsaro.mobilepoker.ui.stockUI.StockAlertDialogFragment;
import com.melsaro.mobilepoker.ui.views.buttons.PokerButton;
import com.melsaro.mobilepoker.ui.views.text.PokerTextView;

/**
 * Offers the theme made for the selected currency. An installed theme is applied at once and the
 * screen redrawn; otherwise the skin screen opens.
 */
public class CurrencyThemeDialog extends StockAlertDialogFragment {

    private static final String POKER_THEME = "poker_theme";

    public static Bundle makeBundle(PokerTheme pokerTheme) {
        Bundle bundle = new Bundle(1);
        bundle.putSerializable(POKER_THEME, pokerTheme);
        return bundle;
    }

    @Override
    protected Dialog onDialogViewCreated(View rootView, AlertDialog.Builder builder, Bundle savedInstanceState) {
        PokerTheme pokerTheme = (PokerTheme) requireArguments().getSerializable(POKER_THEME);
        PokerTextView title = rootView.findViewById(R.id.base_dialog_title);
        PokerTextView message = rootView.findViewById(R.id.base_dialog_message);
        PokerButton switchButton = rootView.findViewById(R.id.base_dialog_positive);
        PokerButton keepButton = rootView.findViewById(R.id.base_dialog_negative);
        title.setText(R.string.currency_theme_dialog_title);
        message.setText(getString(R.string.currency_theme_dialog_message, pokerTheme.getName()));
        switchButton.setText(R.string.base_yes);
        keepButton.setText(R.string.base_no);
        keepButton.setVisibility(View.VISIBLE);
        keepButton.setOnClickListener(v -> dismiss());
        switchButton.setOnClickListener(v -> switchTheme(pokerTheme));
        return builder.create();
    }

    private void switchTheme(PokerTheme pokerTheme) {
        StockActivity activity = getStockActivity();
        ThemeManager themeManager = activity.getResources();
        dismiss();
        if (themeManager.isThemeInstalled(pokerTheme.getName())) {
            themeManager.saveThemeId(pokerTheme.getName());
            activity.recreate();
        } else {
            activity.startPokerActivity(PokerActivityCreator.create(activity, ChangeSkinActivity.class));
        }
    }

    @Override
    protected int getLayout() {
        return R.layout.base_dialog_layout;
    }
}
