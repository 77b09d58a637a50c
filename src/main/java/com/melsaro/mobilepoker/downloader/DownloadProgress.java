/*
 * Listener contract that PokerDownloadManger reports through; ThemeInstaller implements it and
 * forwards each event to an InstallerCallback.
 */
package com.melsaro.mobilepoker.downloader;

import android.net.Uri;

/**
 * Events of one PokerDownloadManger download; progress is reported on the main looper.
 */
public interface DownloadProgress {

    /**
     * The download was already running when it was started again; isSilent is the flag it was
     * first started with.
     */
    void downloadAlreadyInProgress(boolean isSilent);

    /**
     * Percent downloaded, 0 to 100.
     */
    void onProgressChanged(int progress);

    /**
     * Gives the finished file's path, which ThemeInstaller unpacks and then deletes.
     */
    void onComplete(String path, Uri uri);

    void onCancel();
}
