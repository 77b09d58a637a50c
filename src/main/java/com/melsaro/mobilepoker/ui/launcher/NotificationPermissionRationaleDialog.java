/*
 * A dialog fragment explaining why the app posts notifications. showDialog creates it, stores the
 * caller's callback on the instance and shows it under a fixed tag. onDismiss calls that callback
 * however the dialog goes away, whether by the OK button, the back button or a touch outside. The
 * OK button itself only dismisses.
 */
package com.melsaro.mobilepoker.ui.launcher;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.melsaro.mobilepoker.R;

/**
 * Explains why the app posts notifications; the permission is asked again once it is dismissed.
 */
public class NotificationPermissionRationaleDialog extends DialogFragment {
    private static final String TAG = "NotificationPermissionRationaleDialog";

    interface Callback {
        void onDismiss();
    }

    /**
     * Not kept across recreation: a dialog restored by the system closes without asking again.
     */
    private Callback callback;

    static void showDialog(FragmentManager fragmentManager, Callback callback) {
        NotificationPermissionRationaleDialog dialog = new NotificationPermissionRationaleDialog();
        // Set on the new instance before show(), so the callback is in place before any dismissal
        // can reach onDismiss.
        dialog.callback = callback;
        dialog.show(fragmentManager, TAG);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new AlertDialog.Builder(requireContext())
                .setTitle(R.string.notification_permission_title)
                .setMessage(R.string.notification_permission_rationale)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> dialog.dismiss())
                .create();
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        // The superclass's dismissal runs first. The null check covers an instance the system
        // re-created, whose callback field was never set.
        super.onDismiss(dialog);
        if (callback != null) {
            callback.onDismiss();
        }
    }
}
