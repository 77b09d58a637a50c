/*
 * Confirmation dialog for logging out, built on the shared base dialog layout with yes and no
 * buttons. "No" only dismisses. "Yes" sends a local logout request, closes the dialog, starts the
 * launcher and finishes the current activity.
 */
package com.melsaro.mobilepoker.ui.dialogs;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.melsaro.mobilepoker.R;
import com.melsaro.mobilepoker.communication.local.requests.messages.request.LocalLogoutRequest;
import com.melsaro.mobilepoker.ui.launcher.LauncherActivity;
import com.melsaro.mobilepoker.ui.stockUI.PokerActivityCreator;
import com.melsaro.mobilepoker.ui.stockUI.StockActivity;
import com.melsaro.mobilepoker.ui.stockUI.StockAlertDialogFragment;
import com.melsaro.mobilepoker.ui.views.buttons.PokerButton;
import com.melsaro.mobilepoker.ui.views.text.PokerTextView;

/**
 * Asks before logging out; on yes the player is logged out and taken back to the launcher.
 */
public class LogoutDialog extends StockAlertDialogFragment {

    @Override
    protected Dialog onDialogViewCreated(View rootView, AlertDialog.Builder builder, Bundle savedInstanceState) {
        PokerTextView title = rootView.findViewById(R.id.base_dialog_title);
        PokerTextView message = rootView.findViewById(R.id.base_dialog_message);
        PokerButton yesButton = rootView.findViewById(R.id.base_dialog_positive);
        PokerButton noButton = rootView.findViewById(R.id.base_dialog_negative);
        title.setText(R.string.logout_dialog_title);
        message.setText(R.string.logout_dialog_message);
        yesButton.setText(R.string.base_yes);
        noButton.setText(R.string.base_no);
        // The shared layout's negative button is made visible here because this dialog needs both
        // answers.
        noButton.setVisibility(View.VISIBLE);
        noButton.setOnClickListener(v -> dismiss());
        yesButton.setOnClickListener(v -> logout());
        return builder.create();
    }

    private void logout() {
        // The activity is taken before dismiss() so it is still in hand for starting the launcher
        // after the fragment goes away.
        StockActivity activity = getStockActivity();
        // The logout request is sent first, so the launcher starts after the request has already
        // been sent.
        sendLocalMessage(LocalLogoutRequest.create());
        dismiss();
        activity.startPokerActivity(PokerActivityCreator.create(activity, LauncherActivity.class));
        // Finishing the current screen keeps "back" on the launcher from returning to a screen of
        // the logged-out session.
        activity.finish();
    }

    @Override
    protected int getLayout() {
        return R.layout.base_dialog_layout;
    }
}
