/*
 * Drives the download of an app update through a PokerDownloadManger and turns its download events
 * into installer callbacks. Every download call and every callback passes the same fixed key
 * string, so one manager always addresses a single update download. Both constructors register the
 * manager itself as the download listener. Progress, resume, cancel and completion therefore flow
 * back through the DownloadProgress overrides to the installer callback, and completion also
 * reaches the app-update callback along with the force flag. resumeInstall is the call to make
 * when a download may already exist.
 */
package com.melsaro.mobilepoker.installers;

import android.content.Context;
import android.net.Uri;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;

import com.melsaro.mobilepoker.R;
import com.melsaro.mobilepoker.downloader.DownloadProgress;
import com.melsaro.mobilepoker.downloader.PokerDownloadManger;

public class AppUpdateManager implements DownloadProgress {
    private final InstallerCallback installerCallback;
    private final AppUpdateCallback appUpdateCallback;
    private final PokerDownloadManger pokerDownloadManger;
    private final boolean isForce;

    /**
     * Plain-installer flavour: the app-update callback is an anonymous implementation that
     * overrides nothing. onComplete therefore reports finishing through onInstallFinished on the
     * installer callback, and the force flag goes only to that empty object.
     */
    public AppUpdateManager(Context context,
                            InstallerCallback installerCallback, boolean isForce) {
        this.pokerDownloadManger = new PokerDownloadManger(context, this);
        this.installerCallback = installerCallback;
        this.appUpdateCallback = new AppUpdateCallback() {
        };
        this.isForce = isForce;
    }

    /**
     * App-update flavour: the app-update callback hears the progress, resume and cancel events
     * too, and hears of the finished download once, as onDownloadComplete.
     */
    public AppUpdateManager(@NonNull FragmentActivity activity, @NonNull AppUpdateCallback appUpdateCallback, boolean isForce) {
        this.pokerDownloadManger = new PokerDownloadManger(activity, this);
        this.appUpdateCallback = appUpdateCallback;
        // Both fields hold the same object here, and onComplete relies on this reference equality
        // to pick which finish event to send.
        this.installerCallback = appUpdateCallback;
        this.isForce = isForce;
    }

    public boolean isForce() {
        return isForce;
    }

    public void startInstall(@NonNull FragmentActivity activity, String urlToDownload, boolean isSilent) {
        pokerDownloadManger.startDownload(urlToDownload,
                activity,
                "2.4.0.61",
                isSilent,
                PokerDownloadManger.FolderType.APP_UPDATE,
                activity.getString(R.string.app_downloading));
    }

    /**
     * Returns true in two cases. If a download is still running, startInstall is called again with
     * the silent flag that download was started with. Otherwise it returns true when the file has
     * already finished downloading into the app-update folder. False means neither state was
     * found.
     */
    public boolean resumeInstall(@NonNull FragmentActivity activity, String urlToDownload) {
        if (pokerDownloadManger.isDownloadRunning(activity, "2.4.0.61")) {
            startInstall(activity, urlToDownload, pokerDownloadManger.isDownloadSilent(activity, "2.4.0.61"));
            return true;
        }
        return pokerDownloadManger.isDownloadFinished(activity, "2.4.0.61", PokerDownloadManger.FolderType.APP_UPDATE);
    }

    public void cleanUp(@NonNull FragmentActivity activity) {
        pokerDownloadManger.doCleanUp(activity, "2.4.0.61", false);
    }

    public Uri getUriForDownloadedFile(@NonNull FragmentActivity activity) {
        return pokerDownloadManger.getUriForDownloadedFile(activity, "2.4.0.61");
    }

    public String getFilePathForDownloadedFile(@NonNull FragmentActivity activity) {
        return pokerDownloadManger.getFilePathForDownloadedFile(activity, "2.4.0.61");
    }

    public void onStop(@NonNull Context context) {
        this.pokerDownloadManger.onStop(context);
    }

    @Override
    public void downloadAlreadyInProgress(boolean isSilent) {
        installerCallback.onInstallResume("2.4.0.61", isSilent);
    }

    @Override
    public void onProgressChanged(int progress) {
        installerCallback.onInstallProgress("2.4.0.61", progress, InstallerPhase.DOWNLOAD);
    }

    @Override
    public void onComplete(String path, Uri uri) {
        // The two fields are different objects only in the plain-installer flavour, where the
        // installer hears onInstallFinished. In the app-update flavour they are the same object,
        // so this guard keeps it from hearing two finish events.
        if (installerCallback != appUpdateCallback) {
            installerCallback.onInstallFinished("2.4.0.61");
        }
        appUpdateCallback.onDownloadComplete(isForce);
    }

    @Override
    public void onCancel() {
        installerCallback.onInstallCanceled("2.4.0.61");
    }

    /**
     * Same check as the fallback in resumeInstall, but it leaves a running download alone.
     */
    public boolean isAppDownloaded(@NonNull FragmentActivity activity) {
        return pokerDownloadManger.isDownloadFinished(activity, "2.4.0.61", PokerDownloadManger.FolderType.APP_UPDATE);
    }
}
