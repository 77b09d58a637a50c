/*
 * Wraps Android's DownloadManager to start, resume, track and clean up downloads, each keyed by a
 * file name the caller chooses. The enqueued id, silent flag and destination path are kept in
 * default shared preferences, so a later startDownload can reattach to an existing download
 * instead of enqueueing a duplicate. A background thread polls the download's row and posts
 * changes to the main thread through the DownloadProgress callback. A registered completion
 * receiver reports success or failure. resetState, reached through onComplete, onCancel or onStop,
 * unregisters that receiver.
 */
package com.melsaro.mobilepoker.downloader;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import com.melsaro.mobilepoker.theme.FileManager;

import java.io.File;

public class PokerDownloadManger {

    private static final String TAG = PokerDownloadManger.class.getSimpleName();
    private final DownloadManager downloadManager;
    /**
     * One receiver instance is reused for every download this manager starts, so it only tracks
     * the id from the latest registerReceiver call.
     */
    private final DownloadBroadcastReceiver downloadCompleteReceiver;
    private final DownloadProgress callback;
    private final FileManager fileManager;
    /**
     * Bound to the main looper because listenForDownloadProgress runs on a plain thread, and
     * callback calls must be posted back.
     */
    private final Handler uiHandler = new Handler(Looper.getMainLooper());

    public enum FolderType {
        /**
         * These folder names are appended to the FileManager base path in doDownload.
         */
        APP_UPDATE("Updates"),
        THEMES("Themes");

        private final String folderName;

        FolderType(String folderName) {
            this.folderName = folderName;
        }

        public String getFolderName() {
            return folderName;
        }
    }

    public static class DownloadBroadcastReceiver extends BroadcastReceiver {
        /**
         * This is the id whose status onReceive checks; the intent's extras are not read, so any
         * completion broadcast triggers a lookup of this id.
         */
        private long downloadId;

        private final PokerDownloadManger pokerDownloadManager;

        public DownloadBroadcastReceiver(PokerDownloadManger pokerDownloadManager) {
            this.pokerDownloadManager = pokerDownloadManager;
        }

        private void setDownloadId(long downloadId) {
            this.downloadId = downloadId;
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            // Statuses other than successful or failed leave the receiver registered, for example
            // when a different download's broadcast arrives while this one is still running.
            int downloadStatus = pokerDownloadManager.getDownloadStatus(downloadId);

            if (downloadStatus == DownloadManager.STATUS_SUCCESSFUL) {
                pokerDownloadManager.onComplete(context, downloadId);
            } else if (downloadStatus == DownloadManager.STATUS_FAILED) {
                pokerDownloadManager.onCancel(context);
            }
        }
    }

    /**
     * Each key joins a file name or download id with TAG and a suffix, so the name "theme" gives
     * "themePokerDownloadManger_downloadId". The path is stored under the id, so lookups go from
     * file name to id to path.
     */
    private static class DownloadManagerStorage {
        /**
         * Returned when no id is stored for a name; getDownloadStatus maps it straight to
         * STATUS_FAILED.
         */
        private static final int NO_DOWNLOAD_ID = -1;
        private static final String APP_VERSION_KEY = "BuildConfig.APP_VERSION_KEY";

        private static void saveFilePath(Context context, long downloadId, String filePath) {
            PreferenceManager.getDefaultSharedPreferences(context)
                    .edit()
                    .putString(downloadId + TAG + "_filePath", filePath)
                    .apply();
        }

        private static String getFilePath(Context context, long downloadId) {
            return PreferenceManager.getDefaultSharedPreferences(context)
                    .getString(downloadId + TAG + "_filePath", null);
        }

        private static void saveDownloadId(Context context, String FileName, long downloadId) {
            PreferenceManager.getDefaultSharedPreferences(context)
                    .edit()
                    .putLong(FileName + TAG + "_downloadId", downloadId)
                    .apply();
            // Every save stamps the current version literal, which doCleanUp later compares
            // against.
            saveAppVersion(context);
        }

        private static void downloadIsSilent(Context context, String FileName, boolean isSilent) {
            PreferenceManager.getDefaultSharedPreferences(context)
                    .edit()
                    .putBoolean(FileName + TAG + "_isSilent", isSilent)
                    .apply();
            saveAppVersion(context);
        }

        private static boolean isDownloadSilent(Context context, String FileName) {
            return PreferenceManager.getDefaultSharedPreferences(context)
                    .getBoolean(FileName + TAG + "_isSilent", false);
        }

        private static long getSavedDownloadId(Context context, String FileName) {
            return PreferenceManager.getDefaultSharedPreferences(context)
                    .getLong(FileName + TAG + "_downloadId", NO_DOWNLOAD_ID);
        }

        private static void saveAppVersion(Context context) {
            PreferenceManager.getDefaultSharedPreferences(context)
                    .edit()
                    .putString(APP_VERSION_KEY, "2.4.0.61")
                    .apply();
        }

        private static String getSavedAppVersion(Context context) {
            return PreferenceManager.getDefaultSharedPreferences(context)
                    .getString(APP_VERSION_KEY, null);
        }
    }

    public PokerDownloadManger(Context context,
                               DownloadProgress callback) {
        downloadManager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
        fileManager = new FileManager();
        this.callback = callback;
        downloadCompleteReceiver = new DownloadBroadcastReceiver(this);
    }

    public void startDownload(
            String link,
            Context context,
            String fileName,
            boolean isSilent,
            FolderType folderType,
            String notificationTitle) {

        // A null or empty link returns without any callback.
        if (TextUtils.isEmpty(link)) {
            return;
        }

        // Dispatch depends on the last id saved for this file name. A pending or paused status
        // is handled like a running one.
        long savedDownloadId = DownloadManagerStorage.getSavedDownloadId(context, fileName);

        int downloadStatus = getDownloadStatus(savedDownloadId);

        // A status outside the five checked below makes the call a no-op.
        if (downloadStatus == DownloadManager.STATUS_RUNNING ||
                downloadStatus == DownloadManager.STATUS_PENDING ||
                downloadStatus == DownloadManager.STATUS_PAUSED) {
            // Reattaches progress listening to the existing id rather than enqueueing a second
            // download.
            resumeDownload(context, savedDownloadId, isSilent);
        } else if (downloadStatus == DownloadManager.STATUS_SUCCESSFUL) {
            // An already finished download is reported at once, with its stored path and URI.
            onComplete(context, savedDownloadId);
        } else if (downloadStatus == DownloadManager.STATUS_FAILED) {
            // Reached for a real failure and also when no id is stored, since getDownloadStatus
            // reports that as failed.
            doDownload(link, context, fileName, isSilent, folderType, notificationTitle);
        }
    }

    // returns true if download is running in background
    public boolean isDownloadRunning(Context context, String fileName) {
        // With no stored id the status is STATUS_FAILED, so a name that was never downloaded reads
        // as not running.
        int downloadStatus = getDownloadStatus(DownloadManagerStorage.getSavedDownloadId(context, fileName));
        return downloadStatus == DownloadManager.STATUS_RUNNING ||
                downloadStatus == DownloadManager.STATUS_PENDING ||
                downloadStatus == DownloadManager.STATUS_PAUSED;
    }

    public boolean isDownloadFinished(Context context, String fileName, FolderType folderType) {
        long savedDownloadId = DownloadManagerStorage.getSavedDownloadId(context, fileName);

        int downloadStatus = getDownloadStatus(savedDownloadId);

        boolean fileExists = true;
        // Only update downloads must still have a stored path, a file at that path and a URI
        // from DownloadManager.
        // Theme downloads count as present on status alone.
        boolean shouldCheckIfFileExists = folderType == FolderType.APP_UPDATE;
        if (shouldCheckIfFileExists) {
            String filePath = DownloadManagerStorage.getFilePath(context, savedDownloadId);
            Uri uri = null;
            // Errors from the lookup are swallowed and leave uri null, which counts as the file
            // being absent.
            try {
                uri = downloadManager.getUriForDownloadedFile(savedDownloadId);
            } catch (Exception ignore) {
            }

            fileExists = !TextUtils.isEmpty(filePath) && uri != null && new File(filePath).exists();
        }

        // A successful entry whose file is gone is forcibly removed. The next startDownload then
        // finds no row, gets STATUS_FAILED and downloads again.
        if (downloadStatus == DownloadManager.STATUS_SUCCESSFUL && !fileExists) {
            doCleanUp(context, fileName, true);
        }

        return downloadStatus == DownloadManager.STATUS_SUCCESSFUL && fileExists;
    }

    public boolean isDownloadSilent(Context context, String fileName) {
        return DownloadManagerStorage.isDownloadSilent(context, fileName);
    }

    public void cancelDownload(Context context, String fileName) {
        // Only pending, running or paused entries are removed; finished or failed entries are left
        // for doCleanUp.
        if (isDownloadRunning(context, fileName)) {
            long downloadId = DownloadManagerStorage.getSavedDownloadId(context, fileName);
            downloadManager.remove(downloadId);
        }
    }

    public Uri getUriForDownloadedFile(Context context, String fileName) {
        long downloadId = DownloadManagerStorage.getSavedDownloadId(context, fileName);

        return downloadManager.getUriForDownloadedFile(downloadId);
    }

    public String getFilePathForDownloadedFile(Context context, String fileName) {
        long downloadId = DownloadManagerStorage.getSavedDownloadId(context, fileName);

        return DownloadManagerStorage.getFilePath(context, downloadId);
    }

    public int getDownloadProgress(Context context, String fileName) {
        return getDownloadProgress(DownloadManagerStorage.getSavedDownloadId(context, fileName));
    }


    /**
     * Only the completion receiver is unregistered here; the polling thread ends when progress
     * reports -1.
     */
    public void onStop(Context context) {
        resetState(context);
    }


    private void registerReceiver(Context myContext, long reference) {
        downloadCompleteReceiver.setDownloadId(reference);
        // The receiver is registered on the application context so it outlives the caller's
        // context. The preceding setDownloadId replaces whatever id the shared receiver held.
        myContext.getApplicationContext().registerReceiver(downloadCompleteReceiver,
                new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
    }

    private void onComplete(Context context, long downloadID) {
        String filePath = DownloadManagerStorage.getFilePath(context, downloadID);
        // filePath is null when no path was saved for this id.
        callback.onComplete(filePath, downloadManager.getUriForDownloadedFile(downloadID));
        resetState(context);
    }

    private void onCancel(Context context) {
        callback.onCancel();
        resetState(context);
    }

    private void resetState(Context context) {
        // unregisterReceiver throws IllegalArgumentException for a receiver that is not
        // registered. Catching it lets onComplete, onCancel and onStop all call this, in any order
        // or more than once.
        try {
            context.getApplicationContext().unregisterReceiver(downloadCompleteReceiver);
        } catch (IllegalArgumentException ignore) {
        }
    }

    private int getDownloadStatus(long downloadId) {
        if (downloadId == DownloadManagerStorage.NO_DOWNLOAD_ID) {
            return DownloadManager.STATUS_FAILED;
        }
        // The query has no id filter, so every row is walked and matched on COLUMN_ID. No match,
        // an exception or the -1 id all give STATUS_FAILED.
        DownloadManager.Query query = new DownloadManager.Query();

        try (Cursor cursor = downloadManager.query(query)) {
            while (cursor.moveToNext()) {
                int columnIndex = cursor.getColumnIndex(DownloadManager.COLUMN_STATUS);
                if (cursor.getLong(cursor.getColumnIndex(DownloadManager.COLUMN_ID)) == downloadId) {
                    return cursor.getInt(columnIndex);
                }
            }
        } catch (Exception ignore) {

        }
        return DownloadManager.STATUS_FAILED;
    }

    private int getDownloadProgress(long downloadId) {
        DownloadManager.Query query = new DownloadManager.Query();
        // Unlike the status lookup, this query is filtered to the single id.
        query.setFilterById(downloadId);

        try (Cursor cursor = downloadManager.query(query)) {

            if (cursor.moveToFirst()) {

                long bytesSoFar = cursor.getLong(cursor.getColumnIndex(DownloadManager.COLUMN_BYTES_DOWNLOADED_SO_FAR));
                long totalSize = cursor.getLong(cursor.getColumnIndex(DownloadManager.COLUMN_TOTAL_SIZE_BYTES));

                // A finished or failed row returns -1 to stop the listener, whatever its byte
                // counts. Otherwise it reports 0 while the download is still starting.
                int downloadStatus = cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_STATUS));

                if (downloadStatus == DownloadManager.STATUS_SUCCESSFUL ||
                        downloadStatus == DownloadManager.STATUS_FAILED) {
                    return -1;
                }

                if (bytesSoFar == 0 || totalSize == 0) {
                    return 0;
                }

                // The product is computed in long before the cast, so 512 of 2048 bytes gives
                // 512*100/2048 = 25.
                return (int) (bytesSoFar * 100 / totalSize);
            }
        }

        // no cursor data so download is probably already finished
        return -1;
    }

    private void resumeDownload(Context context, long savedDownloadId, boolean isSilent) {
        // The callback hears about the existing download first; then the same polling as a new
        // download starts on a new thread.
        callback.downloadAlreadyInProgress(isSilent);
        new Thread(() -> listenForDownloadProgress(context, savedDownloadId)).start();
    }

    private void doDownload(String uri, Context context, String fileName, boolean isSilent, FolderType folderType,
                            String notificationTitle) {
        // The destination file name is the text after the last separator in the link, so a link
        // ending in /files/app.apk gives app.apk.
        String title = uri.substring(uri.lastIndexOf(File.separator) + 1);

        // The base path is joined without an added separator, so it must already end with one for
        // the folder to be nested.
        String destinationPath = fileManager.getBasePath(context) + folderType.getFolderName() + File.separator + title;
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(uri));
        request.setTitle(notificationTitle);
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE);
        request.setDestinationUri(Uri.fromFile(new File(destinationPath)));
        long reference = downloadManager.enqueue(request);

        // The id and silent flag are stored under the file name, and the path under the new id,
        // which is how isDownloadFinished and onComplete find it.
        DownloadManagerStorage.saveDownloadId(context, fileName, reference);
        DownloadManagerStorage.downloadIsSilent(context, fileName, isSilent);
        DownloadManagerStorage.saveFilePath(context, reference, destinationPath);

        new Thread(() -> listenForDownloadProgress(context, reference)).start();
    }

    private void listenForDownloadProgress(Context myContext, long reference) {
        // The receiver is registered from this background thread before polling starts.
        registerReceiver(myContext, reference);

        // Zero is posted first so the UI starts from empty; after that only changed values are
        // posted.
        uiHandler.post(() -> callback.onProgressChanged(0));

        int lastProgress = 0;

        // The loop runs repeatedly until getDownloadProgress returns -1 for a finished, failed or
        // missing row.
        while (true) {
            int progress = getDownloadProgress(reference);

            if (progress == -1) {
                // download finished
                break;
            }

            if (lastProgress != progress) {
                // progress is a fresh local on each pass, which is what lets the lambda capture
                // it.
                uiHandler.post(() -> callback.onProgressChanged(progress));
                lastProgress = progress;
            }
        }

    }

    public void doCleanUp(Context context, String fileName, boolean forceDelete) {
        String savedAppVersion = DownloadManagerStorage.getSavedAppVersion(context);

        // only clean up when forced or when the download was saved by another app version
        if (!forceDelete &&
                (TextUtils.isEmpty(savedAppVersion) || savedAppVersion.equals("2.4.0.61"))) {
            return;
        }

        // Only the DownloadManager entry is removed; the stored id, flag and path keys remain, so
        // later status checks find no row and read as failed.
        long oldDownloadId = DownloadManagerStorage.getSavedDownloadId(context, fileName);

        if (oldDownloadId != DownloadManagerStorage.NO_DOWNLOAD_ID) {
            downloadManager.remove(oldDownloadId);
        }
    }
}
