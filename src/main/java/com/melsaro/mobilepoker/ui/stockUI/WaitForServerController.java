/*
 * start posts a one-shot timeout on a main-thread handler, and stop cancels it. The posted task
 * clears its own reference before calling the callback, so a later stop does nothing and the
 * callback may call start again. showError is separate: it shows the server error at most once at
 * a time per activity, found by its tag.
 */
package com.melsaro.mobilepoker.ui.stockUI;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.melsaro.mobilepoker.R;
import com.melsaro.mobilepoker.util.AlertDialogFragment;

/**
 * Runs a callback when the server has not answered within a time limit, and shows the matching
 * error dialog.
 */
public class WaitForServerController {

    /**
     * 20 seconds becomes 20000 milliseconds in the constructor.
     */
    private static final int DEFAULT_TIMEOUT_SECONDS = 20;
    private static final String ERROR_DIALOG_TAG = "WaitForServerController_error";

    /**
     * Bound to the main looper, so onTimeout always runs on the UI thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final long timeoutMillis;
    private Runnable pendingTimeout;

    public WaitForServerController() {
        this(DEFAULT_TIMEOUT_SECONDS);
    }

    public WaitForServerController(int timeoutSeconds) {
        // Multiplying by a long keeps large second counts from overflowing int; 20 gives 20000.
        this.timeoutMillis = timeoutSeconds * 1000L;
    }

    /**
     * Replaces any wait already running.
     */
    public void start(Runnable onTimeout) {
        // Cancelling first leaves at most one timeout pending.
        stop();
        pendingTimeout = () -> {
            // Cleared before the callback runs, so a start made inside onTimeout is not wiped out
            // afterwards.
            pendingTimeout = null;
            onTimeout.run();
        };
        handler.postDelayed(pendingTimeout, timeoutMillis);
    }

    public void stop() {
        if (pendingTimeout != null) {
            handler.removeCallbacks(pendingTimeout);
            pendingTimeout = null;
        }
    }

    /**
     * The server is needed to go on, so the dialog's button closes the app.
     */
    public void showError(StockActivity activity) {
        showError(activity, true);
    }

    /**
     * With closeApp the dialog's button ends the app; otherwise it only closes the dialog.
     */
    public void showError(StockActivity activity, boolean closeApp) {
        // A finishing activity or a dialog already shown under the tag means nothing is shown, so
        // repeated timeouts still give one dialog.
        if (activity.isFinishing() || AlertDialogFragment.findFragmentByTag(ERROR_DIALOG_TAG, activity.getSupportFragmentManager()) != null) {
            return;
        }
        AlertDialogFragment dialog = new AlertDialogFragment.Builder()
                .setTitle(activity.getString(R.string.server_not_responding_title))
                .setMessage(activity.getString(R.string.server_not_responding_message))
                .setPositiveBtnString(R.string.base_ok)
                .setCancelable(!closeApp)
                .build();
        dialog.setCallback(new AlertDialogFragment.AlertDialogCallback() {
            @Override
            public void onPositiveButtonClick(String tag, Bundle bundle) {
                if (closeApp) {
                    // finishAndRemoveTask ends the activity and also removes its task from the
                    // recent-apps list.
                    activity.finishAndRemoveTask();
                }
            }
        });
        try {
            dialog.show(activity.getSupportFragmentManager(), ERROR_DIALOG_TAG);
        } catch (IllegalStateException e) {
            // The activity's state is already saved: there is no screen to show the error on.
        }
    }
}
