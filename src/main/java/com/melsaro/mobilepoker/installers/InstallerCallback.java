/*
 * Shared install listener; ThemeInstaller reports through it with the theme's name as the id.
 */
package com.melsaro.mobilepoker.installers;

/**
 * Install events from AppUpdateManager, keyed by the id of the file being installed. Every method
 * does nothing by default, so a listener overrides only what it shows.
 */
public interface InstallerCallback {

    default void onInstallCanceled(String id) {
    }

    /**
     * ThemeInstaller passes the download percent, 0 to 100, with DOWNLOAD as the phase.
     */
    default void onInstallProgress(String id, int progress, InstallerPhase installerPhase) {
    }

    /**
     * A download already running was picked up again; isSilent is the flag it was started with.
     */
    default void onInstallResume(String id, boolean isSilent) {
    }

    default void onInstallError(String id, Exception e) {
    }

    default void onInstallFinished(String id) {
    }
}
