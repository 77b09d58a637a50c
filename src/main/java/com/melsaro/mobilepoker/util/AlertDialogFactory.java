/*
 * Builds and shows the app's predefined alert dialogs, chosen by tag. A dialog already held by the
 * fragment manager under that tag is reused instead of built again. Each create method fills an
 * AlertDialogFragment.Builder with string resources, turns off cancelling and stores the same tag.
 * Because of that stored tag, the fragment's button callbacks report which dialog was answered.
 */
package com.melsaro.mobilepoker.util;

import android.content.Context;

import androidx.fragment.app.FragmentManager;

import com.melsaro.mobilepoker.R;

public class AlertDialogFactory {

    private static final String TAG = AlertDialogFactory.class.getSimpleName();

    /**
     * Each tag is the class name plus a suffix. It serves both as the fragment-manager tag and as
     * the tag passed back to the button callbacks.
     */
    public static final String REGISTRATION_SUCCESS_TAG = TAG + ".registration_success";
    public static final String CANCEL_ACC_CREATION_TAG = TAG + ".cancel_acc_creation";

    public static final String NO_NETWORK_TAG = TAG + ".no_network";
    /**
     * APP_UPDATE has no branch in showDialog. A call with it returns null unless a fragment with
     * that tag already exists in the manager.
     */
    public static final String APP_UPDATE = TAG + ".app_update";

    public static AlertDialogFragment showDialog(final Context context,
                                                 final String tag,
                                                 final FragmentManager fragmentManager,
                                                 final boolean fromVerifyEmail) {

        // Looking the tag up first means repeated calls with the same tag do not stack a second
        // dialog of that kind.
        AlertDialogFragment alertDialogFragment = AlertDialogFragment.findFragmentByTag(tag, fragmentManager);
        if (alertDialogFragment == null) {

            // A tag that matches no branch leaves the result null, so nothing is shown and null is
            // returned.
            if (REGISTRATION_SUCCESS_TAG.equals(tag))
                alertDialogFragment = createRegistrationSuccessDialog(context, fromVerifyEmail);

            else if (CANCEL_ACC_CREATION_TAG.equals(tag))
                alertDialogFragment = createCancelRegistrationDialog(context);

            else if (NO_NETWORK_TAG.equals(tag))
                alertDialogFragment = createNoNetworkDialog(context);
        }

        // The isAdded check keeps an already shown dialog from being shown twice. showNow commits
        // synchronously, so a findFragmentByTag call right after this one finds the dialog.
        if (alertDialogFragment != null && !alertDialogFragment.isAdded()) {
            try {
                alertDialogFragment.showNow(fragmentManager, tag);
            } catch (Exception exception) {
                // showNow throws when the manager's state is already saved. The exception is only
                // logged, and the fragment is still returned even though it was not shown.
                PokerLog.d(TAG, exception.getMessage());
            }
        }

        return alertDialogFragment;
    }

    /**
     * fromVerifyEmail defaults to false here, and only the registration success dialog reads it.
     */
    public static AlertDialogFragment showDialog(final Context context,
                                                 final String tag,
                                                 final FragmentManager fragmentManager) {
        return showDialog(context, tag, fragmentManager, false);
    }

    private static AlertDialogFragment createNoNetworkDialog(Context context) {

        return new AlertDialogFragment.Builder()
                .setMessage(context.getResources().getString(R.string.no_network_dialog_message))
                .setTitle(context.getResources().getString(R.string.no_network_title))
                .setPositiveBtnString(android.R.string.ok)
                .setCancelable(false)
                .setTag(NO_NETWORK_TAG)
                .build();
    }

    private static AlertDialogFragment createCancelRegistrationDialog(final Context context) {

        return new AlertDialogFragment.Builder()
                .setMessage(context.getResources().getString(R.string.cancel_acc_creation))
                .setTitle(context.getResources().getString(R.string.cancel_acc_title))
                .setNegativeBtnString(android.R.string.no)
                .setPositiveBtnString(android.R.string.yes)
                .setCancelable(false)
                .setTag(CANCEL_ACC_CREATION_TAG)
                .build();
    }

    /**
     * fromVerifyEmail swaps in the verify-email message. The only button is the negative button,
     * labelled with the platform "yes" string, so pressing it reaches onNegativeButtonClick.
     */
    private static AlertDialogFragment createRegistrationSuccessDialog(final Context context,
                                                                       boolean fromVerifyEmail) {

        String message = context.getResources().getString(R.string.register_completed_dialog_message);
        if (fromVerifyEmail)
            message = context.getResources().getString(R.string.register_completed_dialog_message_verify_email);

        return new AlertDialogFragment.Builder()
                .setNegativeBtnString(android.R.string.yes)
                .setMessage(message)
                .setTitle(context.getResources().getString(R.string.register_completed_dialog_title))
                .setCancelable(false)
                .setTag(REGISTRATION_SUCCESS_TAG)
                .build();
    }

}
