/*
 * Shows a server message's title and text with a single OK button that closes it. The data comes
 * from the arguments built by makeBundle, and the base fragment supplies the title, message and
 * button views.
 */
package com.melsaro.mobilepoker.ui.dialogs;

import android.os.Bundle;

import com.melsaro.mobilepoker.R;
import com.melsaro.mobilepoker.communication.server.messages.data.MessageInfoData;
import com.melsaro.mobilepoker.ui.stockUI.MessageDialogFragment;

/**
 * Shows a message the server broadcast to the player.
 */
public class MessageInfoDialog extends MessageDialogFragment {

    private static final String MESSAGE_INFO_DATA = "message_info_data";

    public static Bundle makeBundle(MessageInfoData messageInfoData) {
        return bundleOf(MESSAGE_INFO_DATA, messageInfoData);
    }

    @Override
    protected void setUpViews() {
        // requireArguments() throws when the fragment has no arguments, so the dialog has to be
        // created with the bundle from makeBundle.
        MessageInfoData data = (MessageInfoData) requireArguments().getSerializable(MESSAGE_INFO_DATA);
        title.setText(data.getTitle());
        message.setText(data.getMessage());
        positiveButton.setText(R.string.base_ok);
        positiveButton.setOnClickListener(v -> dismiss());
    }
}
