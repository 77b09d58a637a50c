/*
 * Shows one fold warning dialog per fragment manager, found by its tag. The check and fold buttons
 * forward to the callback and dismiss; the cancel view only dismisses. The callback sits in a
 * field that every showFoldDialog call replaces.
 */
package com.melsaro.mobilepoker.ui.table.dialogs;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentManager;

import com.melsaro.mobilepoker.R;
import com.melsaro.mobilepoker.ui.stockUI.StockAlertDialogFragment;
import com.melsaro.mobilepoker.ui.table.callbacks.FoldDialogCallback;
import com.melsaro.mobilepoker.ui.views.buttons.PokerButton;
import com.melsaro.mobilepoker.util.PokerLog;

/**
 * Warns a player who presses fold while checking is free, and offers to check instead.
 */
public class FoldDialog extends StockAlertDialogFragment {

    private static final String TAG = "FoldDialog";

    /**
     * Not kept across recreation; the game controls hand a fresh one to the open dialog on their
     * next setup.
     */
    private FoldDialogCallback foldDialogCallback;

    public static boolean isFoldDialogShown(FragmentManager fragmentManager) {
        FoldDialog dialog = (FoldDialog) fragmentManager.findFragmentByTag(TAG);
        return dialog != null && dialog.isAdded();
    }

    /**
     * Shows the dialog, or gives an open one the new callback.
     */
    public static void showFoldDialog(FragmentManager fragmentManager, FoldDialogCallback foldDialogCallback) {
        // The callback is set whether or not the dialog is already open, and show runs only when
        // it is not added.
        FoldDialog dialog = (FoldDialog) fragmentManager.findFragmentByTag(TAG);
        if (dialog == null) {
            dialog = new FoldDialog();
        }
        dialog.foldDialogCallback = foldDialogCallback;
        if (!dialog.isAdded()) {
            // A failed show is logged and swallowed, and the caller gets no signal.
            try {
                dialog.show(fragmentManager, TAG);
            } catch (Exception exception) {
                PokerLog.d(TAG, exception.getMessage());
            }
        }
    }

    @Override
    protected Dialog onDialogViewCreated(View view, AlertDialog.Builder builder, Bundle savedInstanceState) {
        PokerButton checkButton = view.findViewById(R.id.foldDialogCheckButton);
        PokerButton foldButton = view.findViewById(R.id.foldDialogFoldButton);
        View cancel = view.findViewById(R.id.cancel);

        checkButton.setOnClickListener(v -> {
            // The callback can be null after recreation until a new one is passed in; the button
            // then only dismisses.
            if (foldDialogCallback != null) {
                foldDialogCallback.check();
            }
            dismiss();
        });
        foldButton.setOnClickListener(v -> {
            if (foldDialogCallback != null) {
                foldDialogCallback.fold();
            }
            dismiss();
        });
        // Dismissing here calls neither check nor fold.
        cancel.setOnClickListener(v -> dismiss());
        return builder.create();
    }

    @Override
    protected int getLayout() {
        return R.layout.fold_dialog_layout;
    }
}
