/*
 * Shows a single all-in confirmation dialog, found again by its fragment tag so repeated show
 * calls reuse it. The action travels in the fragment arguments, which survive recreation; the
 * callback lives only in a field and is replaced on each showDialog call. The confirm button
 * routes the action to the matching callback method. The cancel button and a back or outside
 * cancel route to onCanceled. Both buttons notify first and then dismiss.
 */
package com.melsaro.mobilepoker.ui.table.dialogs;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentManager;

import com.melsaro.mobilepoker.R;
import com.melsaro.mobilepoker.ui.stockUI.StockAlertDialogFragment;
import com.melsaro.mobilepoker.ui.table.callbacks.AllInConfirmationDialogCallback;
import com.melsaro.mobilepoker.ui.views.buttons.PokerButton;
import com.melsaro.mobilepoker.ui.views.text.PokerTextView;
import com.melsaro.mobilepoker.util.PokerLog;

/**
 * Asks the player to confirm an action that puts all the chips in: a check/call or a raise that
 * covers the whole stack, or a call-any pre-action that may.
 */
public class AllInConfirmationDialog extends StockAlertDialogFragment {

    /**
     * The action waiting for confirmation.
     */
    public enum Action {
        CHECK,
        RAISE,
        CALL_ANY_ALL_IN
    }

    private static final String TAG = "AllInConfirmationDialog";
    /**
     * Argument key for the Action. An enum is Serializable, so putSerializable can store it.
     */
    private static final String ACTION_KEY = "action_key";

    /**
     * Not kept across recreation; the game controls hand a fresh one to the open dialog on their
     * next setup.
     */
    private AllInConfirmationDialogCallback callback;
    /**
     * Read from the arguments in onDialogViewCreated, so it is null until the view is built.
     * confirm and onCanceled depend on that having happened.
     */
    private Action action;

    public static boolean isDialogShown(FragmentManager fragmentManager) {
        AllInConfirmationDialog dialog = (AllInConfirmationDialog) fragmentManager.findFragmentByTag(TAG);
        // A fragment that is still found under the tag but is not added counts as not shown.
        return dialog != null && dialog.isAdded();
    }

    /**
     * An open dialog keeps its action and only takes the new callback. Otherwise the dialog is
     * shown for the action; a null action then shows nothing.
     */
    public static void showDialog(FragmentManager fragmentManager, AllInConfirmationDialogCallback callback, Action action) {
        AllInConfirmationDialog dialog = (AllInConfirmationDialog) fragmentManager.findFragmentByTag(TAG);
        if (dialog != null && dialog.isAdded()) {
            dialog.callback = callback;
            return;
        }
        // Checked only after the open-dialog case, so a null action can still refresh the callback
        // of an open dialog.
        if (action == null) {
            return;
        }
        if (dialog == null) {
            dialog = new AllInConfirmationDialog();
        }
        dialog.callback = callback;
        Bundle args = new Bundle();
        args.putSerializable(ACTION_KEY, action);
        dialog.setArguments(args);
        // show commits a fragment transaction, which throws once the state has been saved. The
        // exception is only logged, so the caller gets no signal and the callback sits on a dialog
        // that is not shown.
        try {
            dialog.show(fragmentManager, TAG);
        } catch (Exception exception) {
            PokerLog.d(TAG, exception.getMessage());
        }
    }

    @Override
    protected Dialog onDialogViewCreated(View view, AlertDialog.Builder builder, Bundle savedInstanceState) {
        action = (Action) getArguments().getSerializable(ACTION_KEY);

        PokerTextView messageTextView = view.findViewById(R.id.allInConfirmationMessage);
        PokerButton confirmButton = view.findViewById(R.id.allInConfirmationConfirmButton);
        PokerButton cancelButton = view.findViewById(R.id.allInConfirmationCancelButton);

        messageTextView.setText(getMessageId(action));
        // dismiss does not trigger onCancel, so confirming never also reports a cancel.
        confirmButton.setOnClickListener(v -> {
            confirm();
            dismiss();
        });
        cancelButton.setOnClickListener(v -> {
            onCanceled();
            dismiss();
        });
        return builder.create();
    }

    @Override
    public void onCancel(@NonNull DialogInterface dialog) {
        super.onCancel(dialog);
        onCanceled();
    }

    private int getMessageId(Action action) {
        switch (action) {
            case CHECK:
                return R.string.all_in_confirmation_call;
            case RAISE:
                return R.string.all_in_confirmation_raise;
            default:
                return R.string.all_in_confirmation_call_any;
        }
    }

    private void confirm() {
        if (callback == null) {
            return;
        }
        // There is no default branch, so an Action constant added without a case here makes the
        // confirm button only dismiss.
        switch (action) {
            case CHECK:
                callback.onCheck();
                break;
            case RAISE:
                callback.onRaise();
                break;
            case CALL_ANY_ALL_IN:
                callback.onCallAnyAllIn();
                break;
        }
    }

    /**
     * Only the call-any pre-action reports a cancel: its controls are set up again. A cancelled
     * check or raise leaves the player's turn as it is.
     */
    private void onCanceled() {
        if (callback != null && action == Action.CALL_ANY_ALL_IN) {
            callback.onCallAnyCanceled();
        }
    }

    @Override
    protected int getLayout() {
        return R.layout.all_in_confirmation_dialog_layout;
    }
}
