package com.melsaro.mobilepoker.ui.common.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.text.method.LinkMovementMethod;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.core.text.HtmlCompat;

import com.melsaro.mobilepoker.R;
import com.melsaro.mobilepoker.ui.stockUI.StockAlertDialogFragment;
import com.melsaro.mobilepoker.ui.views.buttons.PokerButton;
import com.melsaro.mobilepoker.ui.views.text.PokerTextView;

/**
 * Shows the skin's news (HTML text, links open in the browser).
 */
public class InfoDialog extends StockAlertDialogFragment {

    private static final String INFO_TEXT = "info_text";

    public static Bundle makeBundle(String infoText) {
        Bundle bundle = new Bundle(1);
        bundle.putString(INFO_TEXT, infoText);
        return bundle;
    }

    @Override
    protected Dialog onDialogViewCreated(View rootView, AlertDialog.Builder builder, Bundle savedInstanceState) {
        PokerTextView title = rootView.findViewById(R.id.base_dialog_title);
        PokerTextView message = rootView.findViewById(R.id.base_dialog_message);
        PokerButton okButton = rootView.findViewById(R.id.base_dialog_positive);
        title.setText(R.string.info_dialog_title);
        message.setText(HtmlCompat.fromHtml(requireArguments().getString(INFO_TEXT, ""), HtmlCompat.FROM_HTML_MODE_LEGACY));
        message.setMovementMethod(LinkMovementMethod.getInstance());
        okButton.setText(R.string.base_ok);
        okButton.setOnClickListener(v -> dismiss());
        return builder.create();
    }

    @Override
    protected int getLayout() {
        return R.layout.base_dialog_layout;
    }
}
