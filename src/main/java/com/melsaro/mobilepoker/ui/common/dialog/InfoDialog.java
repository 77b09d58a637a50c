/*
 * Shows an HTML text passed in the fragment arguments, with tappable links, and closes on its
 * single button.
 */
package com.melsaro.mobilepoker.ui.common.dialog;

import android.os.Bundle;
import android.text.method.LinkMovementMethod;

import androidx.core.text.HtmlCompat;

import com.melsaro.mobilepoker.R;
import com.melsaro.mobilepoker.ui.stockUI.MessageDialogFragment;

/**
 * Shows the skin's news (HTML text, links open in the browser).
 */
public class InfoDialog extends MessageDialogFragment {

    private static final String INFO_TEXT = "info_text";

    /**
     * Builds the arguments for this dialog; they must be set on the instance before it is shown,
     * since setUpViews reads them with requireArguments.
     */
    public static Bundle makeBundle(String infoText) {
        return bundleOf(INFO_TEXT, infoText);
    }

    @Override
    protected void setUpViews() {
        title.setText(R.string.info_dialog_title);
        // A missing text gives an empty message; legacy mode puts blank lines between block
        // elements.
        message.setText(HtmlCompat.fromHtml(requireArguments().getString(INFO_TEXT, ""), HtmlCompat.FROM_HTML_MODE_LEGACY));
        // Without this movement method the link spans would show but not react to taps.
        message.setMovementMethod(LinkMovementMethod.getInstance());
        positiveButton.setText(R.string.base_ok);
        positiveButton.setOnClickListener(v -> dismiss());
    }
}
