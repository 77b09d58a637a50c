package com.melsaro.mobilepoker.ui.dialogs;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.melsaro.mobilepoker.R;
import com.melsaro.mobilepoker.communication.server.messages.data.MessageInfoData;
import com.melsaro.mobilepoker.ui.stockUI.StockAlertDialogFragment;
import com.melsaro.mobilepoker.ui.views.buttons.PokerButton;
import com.melsaro.mobilepoker.ui.views.text.PokerTextView;

/**
 * Shows a message the server broadcast to the player.
 */
public class MessageInfoDialog extends StockAlertDialogFragment {

    private static final String MESSAGE_INFO_DATA = "message_info_data";

    public static Bundle makeBundle(MessageInfoData messageInfoData) {
        Bundle bundle = new Bundle(1);
        bundle.putSerializable(MESSAGE_INFO_DATA, messageInfoData);
        return bundle;
    }

    @Override
    protected Dialog onDialogViewCreated(View rootView, AlertDialog.Builder builder, Bundle savedInstanceState) {
        MessageInfoData data = (MessageInfoData) requireArguments().getSerializable(MESSAGE_INFO_DATA);
        PokerTextView title = rootView.findViewById(R.id.base_dialog_title);
        PokerTextView message = rootView.findViewById(R.id.base_dialog_message);
        PokerButton okButton = rootView.findViewById(R.id.base_dialog_positive);
        title.setText(data.getTitle());
        message.setText(data.getMessage());
        okButton.setText(R.string.base_ok);
        okButton.setOnClickListener(v -> dismiss());
        return builder.create();
    }

    @Override
    protected int getLayout() {
        return R.layout.base_dialog_layout;
    }
}
