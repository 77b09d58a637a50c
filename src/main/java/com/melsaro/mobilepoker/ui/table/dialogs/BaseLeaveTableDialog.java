package com.melsaro.mobilepoker.ui.table.dialogs;

import android.app.Dialog;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;

import com.melsaro.mobilepoker.communication.local.requests.messages.data.LocalUserInteractionPerformActionData;
import com.melsaro.mobilepoker.communication.local.requests.messages.request.LocalUserInteractionRequest;
import com.melsaro.mobilepoker.communication.server.messages.requests.ChangePlayerStatusRequest;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.enums.PlayerStatus;
import com.melsaro.mobilepoker.ui.stockUI.ScreenOrientation;
import com.melsaro.mobilepoker.ui.stockUI.StockAlertDialogFragment;

/**
 * Base leave table dialog.
 * Allows leaving the table.
 */
public abstract class BaseLeaveTableDialog extends StockAlertDialogFragment {

    /**
     * Leave actions the dialog can request; the string value is an identifier for the action.
     */
    static public enum Action {
        LEAVE_TABLE("leave_table"),
        LEAVE_SEAT("leave_seat");

        private final String value;

        Action(String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }
    }

    protected static final String ACTION_KEY = "Action_key";
    protected Action action;

    /**
     * Handles size and position of the dialog when it starts.
     */
    @Override
    public void onStart() {
        super.onStart();
        // Sizing runs on start because the dialog window exists only after the dialog has been
        // shown.
        handleDialogSizeAndPosition(getDialog(), screenOrientation);
    }

    /**
     * Sends the request for the chosen action.
     * Sends {@code ChangePlayerStatusRequest} for the LEAVE_SEAT action.
     * Sends a local {@code LocalUserInteractionRequest} for the LEAVE_TABLE action.
     *
     * @param tableId table id.
     * @param action  action type.
     */
    protected void requestLeave(int tableId, Action action) {
        // Any action other than LEAVE_SEAT, including null, is handled as leaving the table.
        if (Action.LEAVE_SEAT == action) {
            sendMessage(ChangePlayerStatusRequest.create(tableId, PlayerStatus.LEAVE_SEAT.getValue()));
        } else {
            sendLocalMessage(LocalUserInteractionRequest.perform(LocalUserInteractionPerformActionData.PerformActionType.LEAVE_TABLE));
        }
    }

    /**
     * Calculates and sets proper dimensions and position of the dialog.
     *
     * @param dialog dialog to adjust.
     * @param screenOrientation current screen orientation.
     */
    private void handleDialogSizeAndPosition(Dialog dialog, ScreenOrientation screenOrientation) {
        if (dialog != null) {
            Window window = dialog.getWindow();
            if (window != null) {
                DisplayMetrics displayMetrics = new DisplayMetrics();
                window.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
                // The dialog takes half the screen width in portrait and a quarter in landscape,
                // e.g. 1080 px in portrait gives 540.
                int width = (int) (displayMetrics.widthPixels * (screenOrientation.isAnyPortrait() ? 0.5f : 0.25f));
                WindowManager.LayoutParams params = window.getAttributes();
                params.width = width;
                // The dialog is anchored to the top right corner instead of the default centred
                // position.
                params.gravity = Gravity.TOP | Gravity.RIGHT;
                window.setAttributes(params);
            }
        }
    }
}
