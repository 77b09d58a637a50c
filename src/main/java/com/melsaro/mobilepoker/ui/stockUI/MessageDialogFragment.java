/*
 * Fills the shared dialog layout. onDialogViewCreated looks up the four views and then calls
 * setUpViews, so subclasses can use title, message and positiveButton there before the dialog is
 * created. The negative button is private, so it changes only through showNegativeButton and
 * otherwise stays as the layout defines it.
 */
package com.melsaro.mobilepoker.ui.stockUI;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.StringRes;
import androidx.appcompat.app.AlertDialog;

import com.melsaro.mobilepoker.R;
import com.melsaro.mobilepoker.ui.views.buttons.PokerButton;
import com.melsaro.mobilepoker.ui.views.text.PokerTextView;

/**
 * A dialog of base_dialog_layout: a title, a message and a positive button, and a negative button
 * where the subclass shows it. The subclass fills them in setUpViews.
 */
public abstract class MessageDialogFragment extends StockAlertDialogFragment {

    protected PokerTextView title;
    protected PokerTextView message;
    protected PokerButton positiveButton;
    private PokerButton negativeButton;

    @Override
    protected Dialog onDialogViewCreated(View rootView, AlertDialog.Builder builder, Bundle savedInstanceState) {
        title = rootView.findViewById(R.id.base_dialog_title);
        message = rootView.findViewById(R.id.base_dialog_message);
        positiveButton = rootView.findViewById(R.id.base_dialog_positive);
        negativeButton = rootView.findViewById(R.id.base_dialog_negative);
        // setUpViews must run after the lookups, because the fields are null until then, and
        // before create builds the dialog.
        setUpViews();
        return builder.create();
    }

    protected abstract void setUpViews();

    /**
     * Shows the negative button with the text; it closes the dialog.
     */
    protected void showNegativeButton(@StringRes int text) {
        negativeButton.setText(text);
        negativeButton.setVisibility(View.VISIBLE);
        // dismiss closes this dialog fragment, so no subclass callback runs for the negative
        // choice.
        negativeButton.setOnClickListener(v -> dismiss());
    }

    @Override
    protected int getLayout() {
        return R.layout.base_dialog_layout;
    }
}
