/*
 * Listener for the app's own update download.
 */
package com.melsaro.mobilepoker.installers;

/**
 * Told when the app update has finished downloading. It extends InstallerCallback so that an
 * activity that is both picks AppUpdateManager's app-update constructor, which tells it the
 * install events too.
 */
public interface AppUpdateCallback extends InstallerCallback {

    /**
     * Empty by default, so a listener that needs only the install events can leave it out.
     */
    default void onDownloadComplete(boolean doForce) {
    }
}
