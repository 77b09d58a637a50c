/*
 * Shows whether a ring table uses call time, with the configuration passed in through the fragment
 * arguments. The configuration is stored with makeBundle and read back when the dialog view is
 * built. The dialog's only action is closing.
 */
package com.melsaro.mobilepoker.ui.dialogs;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.melsaro.mobilepoker.R;
import com.melsaro.mobilepoker.communication.server.messages.data.CallTimeConfiguration;
import com.melsaro.mobilepoker.ui.stockUI.StockAlertDialogFragment;
import com.melsaro.mobilepoker.ui.views.text.PokerTextView;

/**
 * Explains the call time of a ring table, opened from the call-time icon of its lobby row.
 */
public class CallTimeDialog extends StockAlertDialogFragment {

    private static final String CALL_TIME_CONFIGURATION = "call_time_configuration";

    public static Bundle makeBundle(CallTimeConfiguration callTimeConfiguration) {
        // The configuration is stored as a Serializable under CALL_TIME_CONFIGURATION, which is
        // the key onDialogViewCreated reads.
        return bundleOf(CALL_TIME_CONFIGURATION, callTimeConfiguration);
    }

    @Override
    protected Dialog onDialogViewCreated(View rootView, AlertDialog.Builder builder, Bundle savedInstanceState) {
        CallTimeConfiguration configuration = (CallTimeConfiguration) getArguments().getSerializable(CALL_TIME_CONFIGURATION);
        PokerTextView description = rootView.findViewById(R.id.call_time_description);
        // A missing configuration is shown the same as call time switched off, so the dialog
        // always has text to display.
        boolean callTime = configuration != null && configuration.isCallTime();
        description.setText(callTime ? R.string.lobby_call_time_description : R.string.lobby_call_time_off);
        rootView.findViewById(R.id.call_time_close).setOnClickListener(v -> dismiss());
        // The view already holds the close handler, so the dialog the builder creates needs no
        // buttons of its own.
        return builder.create();
    }

    @Override
    protected int getLayout() {
        return R.layout.call_time_dialog_layout;
    }
}
