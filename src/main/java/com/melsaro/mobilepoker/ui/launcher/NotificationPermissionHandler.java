/*
 * Asks for the notification permission and reacts to the answer. A grant calls back the owner; a
 * denial shows either a settings dialog or a rationale dialog. The result launcher is registered
 * in the constructor, so an instance has to be created before its activity is started. Dismissing
 * the rationale dialog launches the request again through onDismiss.
 */
package com.melsaro.mobilepoker.ui.launcher;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.content.ContextCompat;

import com.melsaro.mobilepoker.ui.stockUI.StockActivity;

class NotificationPermissionHandler implements NotificationPermissionRationaleDialog.Callback {

    interface Callback {
        /**
         * Called only when the request result is a grant.
         */
        void onNotificationPermissionGranted();
    }

    private final ActivityResultLauncher<String> requestPermissionLauncher;
    private final StockActivity stockActivity;

    public NotificationPermissionHandler(StockActivity stockActivity, Callback callback) {
        this.stockActivity = stockActivity;
        requestPermissionLauncher = stockActivity.registerForActivityResult(
                new ActivityResultContracts.RequestPermission(),
                isGranted -> handlePermission(isGranted, callback, stockActivity)
        );
    }

    public void requestPermission() {
        requestPermissionLauncher.launch(Manifest.permission.POST_NOTIFICATIONS);
    }

    /**
     * Before Android 13 the permission is not a runtime one, so it counts as granted.
     */
    public boolean isGranted() {
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU || ContextCompat.checkSelfPermission(
                stockActivity,
                Manifest.permission.POST_NOTIFICATIONS) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * After a denial, no rationale to show typically means the system will not prompt again, so
     * the user is pointed to the settings dialog; otherwise the rationale dialog is shown with
     * this handler as its callback.
     */
    private void handlePermission(Boolean isGranted,
                                  Callback callback,
                                  StockActivity stockActivity) {
        if (isGranted) {
            callback.onNotificationPermissionGranted();
        } else if (!stockActivity.shouldShowRequestPermissionRationale(Manifest.permission.POST_NOTIFICATIONS)) {
            NotificationPermissionSettingsDialog.showDialog(stockActivity.getSupportFragmentManager());
        } else {
            NotificationPermissionRationaleDialog.showDialog(stockActivity.getSupportFragmentManager(), this);
        }
    }

    @Override
    public void onDismiss() {
        // Keeps the launch off versions where POST_NOTIFICATIONS is not a runtime permission.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) return;

        requestPermissionLauncher.launch(Manifest.permission.POST_NOTIFICATIONS);
    }
}
