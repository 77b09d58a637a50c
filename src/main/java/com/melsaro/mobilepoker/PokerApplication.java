/*
 * Sets up the app process at start: it turns on crash report collection, sets up logging with this
 * application, then stores in static flags whether the device looks like an emulator, for other
 * code to read after onCreate.
 */
package com.melsaro.mobilepoker;

import android.app.Application;
import android.content.pm.PackageManager;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.melsaro.mobilepoker.util.AndroidUtil;
import com.melsaro.mobilepoker.util.PokerLog;

public class PokerApplication extends Application {

    public static boolean isAppRunningOnEmulator;
    public static boolean isEmulator;

    public static boolean noBluetoothNFC;

    public static PokerAppConfiguration pokerAppConfiguration = new FlavorPokerAppConfiguration();

    @Override
    public void onCreate() {
        super.onCreate();

        FirebaseCrashlytics.getInstance().setCrashlyticsCollectionEnabled(true);
        PokerLog.init(this);

        isAppRunningOnEmulator = isAppRunningOnEmulator(getPackageManager());
    }

    /**
     * Sets noBluetoothNFC and isEmulator as side effects and returns their OR; e.g. Bluetooth
     * present, no NFC, real device gives false, while a device reporting neither feature gives
     * true.
     */
    private boolean isAppRunningOnEmulator(PackageManager packageManager) {
        boolean hasBluetooth = AndroidUtil.hasBluetooth(packageManager);
        boolean hasNFC = AndroidUtil.hasNFC(packageManager);
        noBluetoothNFC = !hasBluetooth && !hasNFC;
        isEmulator = AndroidUtil.isEmulator();
        return noBluetoothNFC || isEmulator;
    }
}
