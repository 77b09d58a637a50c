/*
 * A dialog fragment that showDialog shows under a fixed tag. Its positive button opens the
 * system's notification settings screen for this app, and its negative button only dismisses it.
 */
package com.melsaro.mobilepoker.ui.launcher;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.melsaro.mobilepoker.R;

/**
 * Shown when the notification permission was refused for good: points the player to the app's
 * notification settings.
 */
public class NotificationPermissionSettingsDialog extends DialogFragment {
    private static final String TAG = "NotificationPermissionSettingsDialog";

    static void showDialog(FragmentManager fragmentManager) {
        new NotificationPermissionSettingsDialog().show(fragmentManager, TAG);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new AlertDialog.Builder(requireContext())
                .setTitle(R.string.notification_permission_title)
                .setMessage(R.string.notification_permission_settings_message)
                .setPositiveButton(R.string.notification_permission_open_settings, (dialog, which) -> openNotificationSettings())
                .setNegativeButton(android.R.string.cancel, (dialog, which) -> dialog.dismiss())
                .create();
    }

    private void openNotificationSettings() {
        Intent intent = new Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
        // EXTRA_APP_PACKAGE picks which app's page the settings screen opens; the package name
        // comes from the context, so it follows whatever application id the build has.
        intent.putExtra(Settings.EXTRA_APP_PACKAGE, requireContext().getPackageName());
        startActivity(intent);
    }
}
