/*
 * Static helpers over Android system services and build fields: feature and emulator checks,
 * SDK-level checks, connectivity, the names and id the client reports about the device, view
 * visibility, the soft keyboard, opening links, alert dialogs and fragment replacement. None of
 * them keeps any state; each call reads the system or acts on the objects it is given.
 */
package com.melsaro.mobilepoker.util;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.melsaro.mobilepoker.R;

public class AndroidUtil {

    private static final String CLIENT_NAME = "Android";

    private AndroidUtil() {
    }

    public static boolean hasBluetooth(PackageManager packageManager) {
        // The feature list comes from the package manager, so a device without Bluetooth hardware
        // returns false even when the code runs.
        return packageManager.hasSystemFeature(PackageManager.FEATURE_BLUETOOTH);
    }

    public static boolean hasNFC(PackageManager packageManager) {
        return packageManager.hasSystemFeature(PackageManager.FEATURE_NFC);
    }

    /**
     * True on the SDK's emulator images, which name themselves in their build fields.
     */
    public static boolean isEmulator() {
        // One matching field is enough to count as an emulator.
        return Build.FINGERPRINT.startsWith("generic")
                || Build.FINGERPRINT.startsWith("unknown")
                || Build.MODEL.contains("google_sdk")
                || Build.MODEL.contains("Emulator")
                || Build.MODEL.contains("Android SDK built for")
                || Build.HARDWARE.contains("goldfish")
                || Build.HARDWARE.contains("ranchu")
                || Build.PRODUCT.contains("sdk");
    }

    public static boolean isAtLeastM() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M;
    }

    public static boolean isAtLeastN() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.N;
    }

    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no connectivity service, or no active network, the result is false rather than an
        // exception.
        NetworkInfo networkInfo = manager == null ? null : manager.getActiveNetworkInfo();
        return networkInfo != null && networkInfo.isConnected();
    }

    /**
     * How the client names itself to the server.
     */
    public static String getAndroidClientName() {
        // The result is CLIENT_NAME, a space, then the platform release string from the build.
        return CLIENT_NAME + " " + Build.VERSION.RELEASE;
    }

    public static String getAndroidDeviceName() {
        return Build.MANUFACTURER + " " + Build.MODEL;
    }

    @SuppressLint("HardwareIds")
    public static String getAndroidDeviceId(Context context) {
        // The SuppressLint annotation silences lint's warning on reading hardware identifiers.
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    public static void showView(View view) {
        view.setVisibility(View.VISIBLE);
    }

    public static void hideView(View view) {
        view.setVisibility(View.GONE);
    }

    public static void makeViewInvisible(View view) {
        view.setVisibility(View.INVISIBLE);
    }

    public static void toggleVisibility(View view) {
        // Only VISIBLE counts as shown: an INVISIBLE view becomes VISIBLE, just as a GONE one
        // does.
        view.setVisibility(view.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
    }

    public static void hideSoftKeyboard(Activity activity) {
        View focus = activity.getCurrentFocus();
        // With nothing focused there is no window token to close the keyboard against, so the call
        // does nothing.
        if (focus != null) {
            InputMethodManager manager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            manager.hideSoftInputFromWindow(focus.getWindowToken(), 0);
        }
    }

    public static void openUrl(Context context, String url) {
        // Starting the intent throws ActivityNotFoundException when no installed app can handle
        // the URL.
        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }

    /**
     * An alert with a title, a message and an OK button that closes it.
     */
    public static AlertDialogFragment createAlertDialog(String title, String message) {
        return new AlertDialogFragment.Builder()
                .setTitle(title)
                .setMessage(message)
                .setPositiveBtnString(R.string.base_ok)
                .setCancelable(true)
                .build();
    }

    public static void replaceFragment(FragmentManager fragmentManager, Fragment fragment, int containerId,
                                       String tag, boolean addToBackStack) {
        // The tag names the fragment and also its back stack entry, so popping by that name undoes
        // this replace.
        FragmentTransaction transaction = fragmentManager.beginTransaction()
                .replace(containerId, fragment, tag);
        if (addToBackStack) {
            transaction.addToBackStack(tag);
        }
        // commit is asynchronous: the new fragment is attached only when the manager runs its
        // pending transactions, and committing after the activity has saved its state throws.
        transaction.commit();
    }
}
