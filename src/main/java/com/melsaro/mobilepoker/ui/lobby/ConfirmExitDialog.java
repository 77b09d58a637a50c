/*
 * An exit confirmation built on StockAlertDialogFragment. getLayout supplies the dialog's view,
 * and onDialogViewCreated wires the yes button to send a LocalKillAppRequest local message and
 * then dismiss, and the no button to dismiss only.
 */
package com.melsaro.mobilepoker.ui.lobby;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.melsaro.mobilepoker.R;
import com.melsaro.mobilepoker.communication.local.requests.messages.request.LocalKillAppRequest;
import com.melsaro.mobilepoker.ui.stockUI.StockAlertDialogFragment;

/**
 * Asks before leaving the app from the lobby; yes closes the app.
 */
public class ConfirmExitDialog extends StockAlertDialogFragment {

    @Override
    protected Dialog onDialogViewCreated(View rootView, AlertDialog.Builder builder, Bundle savedInstanceState) {
        rootView.findViewById(R.id.confirm_exit_yes).setOnClickListener(v -> {
            // The kill request is sent while the dialog is still showing, before dismiss() closes
            // it.
            sendLocalMessage(LocalKillAppRequest.create());
            dismiss();
        });
        rootView.findViewById(R.id.confirm_exit_no).setOnClickListener(v -> dismiss());
        return builder.create();
    }

    @Override
    protected int getLayout() {
        return R.layout.confirm_exit_dialog_layout;
    }
}
