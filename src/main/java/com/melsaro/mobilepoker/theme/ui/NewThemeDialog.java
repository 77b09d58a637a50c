package com.melsaro.mobilepoker.theme.ui;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.melsaro.mobilepoker.R;
import com.melsaro.mobilepoker.communication.server.retrofit.themes.PokerTheme;
import com.melsaro.mobilepoker.theme.ui.changetheme.ChangeSkinActivity;
import com.melsaro.mobilepoker.ui.stockUI.PokerActivityCreator;
import com.melsaro.mobilepoker.ui.stockUI.StockAlertDialogFragment;
import com.melsaro.mobilepoker.ui.views.buttons.PokerButton;
import com.melsaro.mobilepoker.ui.views.text.PokerTextView;

/**
 * Announces a theme the server promotes and offers the skin screen to pick it.
 */
public class NewThemeDialog extends StockAlertDialogFragment {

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
        PokerButton showButton = rootView.findViewById(R.id.base_dialog_positive);
        PokerButton laterButton = rootView.findViewById(R.id.base_dialog_negative);
        title.setText(R.string.new_theme_dialog_title);
        message.setText(getString(R.string.new_theme_dialog_message, pokerTheme.getName()));
        showButton.setText(R.string.theme_dialog_show_skins);
        laterButton.setText(R.string.later);
        laterButton.setVisibility(View.VISIBLE);
        laterButton.setOnClickListener(v -> dismiss());
        showButton.setOnClickListener(v -> {
            dismiss();
            getStockActivity().startPokerActivity(PokerActivityCreator.create(getStockActivity(), ChangeSkinActivity.class));
        });
        return builder.create();
    }

    @Override
    protected int getLayout() {
        return R.layout.base_dialog_layout;
    }
}
