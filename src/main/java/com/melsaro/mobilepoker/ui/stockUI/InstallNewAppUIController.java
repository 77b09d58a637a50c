/*
 * Shows a dialog offering to install a downloaded APK and starts the system package installer when
 * the user confirms. shouldShowInstallDialog marks a dialog that has not been answered yet;
 * onSaveInstanceState stores it and initViews restores it, so the owner can ask shouldShowDialog
 * after recreation and show it again. onStop cancels the dialog by its tag but leaves the flag
 * true, because only a button press clears it. When forced, the dialog offers no "later" choice.
 */
package com.melsaro.mobilepoker.ui.stockUI;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.melsaro.mobilepoker.R;
import com.melsaro.mobilepoker.util.AlertDialogFragment;
import com.melsaro.mobilepoker.util.AndroidUtil;

public class InstallNewAppUIController {

    private static final String TAG = InstallNewAppUIController.class.getSimpleName();
    private static final String SHOULD_SHOW_INSTALL_DIALOG_KEY = "SHOULD_SHOW_INSTALL_DIALOG_KEY";
    private static final String INSTALL_DIALOG_TAG = TAG + "_install_apk";

    private boolean shouldShowInstallDialog = false;

    public void initViews(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            shouldShowInstallDialog = savedInstanceState.getBoolean(SHOULD_SHOW_INSTALL_DIALOG_KEY);
        }
    }

    public void enableDialog() {
        shouldShowInstallDialog = true;
    }

    public boolean shouldShowDialog() {
        return shouldShowInstallDialog;
    }

    public void showInstallFinishedDialog(final StockActivity stockActivity, final String path, final Uri uri, boolean isForced) {
        // A dialog already present under this tag is left alone, so repeated calls never stack a
        // second dialog.
        if (AlertDialogFragment.findFragmentByTag(INSTALL_DIALOG_TAG, stockActivity.getSupportFragmentManager()) == null) {
            // Set before showing so a recreation before the user answers still sees the dialog as
            // pending.
            shouldShowInstallDialog = true;
            AlertDialogFragment alertDialogFragment = createInstallAppDialog(stockActivity, isForced);
            alertDialogFragment.setCallback(new AlertDialogFragment.AlertDialogCallback() {
                @Override
                public void onPositiveButtonClick(String tag, Bundle extras) {
                    shouldShowInstallDialog = false;
                    installApk(stockActivity, path, uri);
                }
                @Override
                public void onNegativeButtonClick(String tag, Bundle extras) {
                    shouldShowInstallDialog = false;
                }
            });
            alertDialogFragment.show(stockActivity.getSupportFragmentManager(), INSTALL_DIALOG_TAG);
        }
    }

    public void onSaveInstanceState(Bundle outState){
        outState.putBoolean(SHOULD_SHOW_INSTALL_DIALOG_KEY, shouldShowInstallDialog);
    }

    public void onStop(final StockActivity stockActivity) {
        AlertDialogFragment.cancel(stockActivity.getSupportFragmentManager(), INSTALL_DIALOG_TAG);
    }

    private void installApk(final StockActivity activity, final String pathToApk, final Uri uri) {
        final Intent intent = new Intent(Intent.ACTION_INSTALL_PACKAGE);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        intent.putExtra(Intent.EXTRA_NOT_UNKNOWN_SOURCE, true);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        Uri newUri;
        if (AndroidUtil.isAtLeastN()) {
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            newUri = uri;
        } else {
            newUri = Uri.parse("file://" + pathToApk);
        }

        intent.setDataAndType(newUri, "application/vnd.android.package-archive");
        // let's start the intent
        activity.startActivity(intent);
    }

    private AlertDialogFragment createInstallAppDialog(final StockActivity activity, boolean isForced) {
        AlertDialogFragment.Builder builder = new AlertDialogFragment.Builder()
                .setMessage(activity.getResources().getString(R.string.install_dialog_message))
                .setTitle(activity.getResources().getString(R.string.version_title)).setPositiveBtnString(R.string.install);
        // For a forced install only the install button is added, leaving no dismiss choice.
        if(!isForced) {
            builder.setNegativeBtnString(R.string.later);
        }
        return builder.build();
    }
}
