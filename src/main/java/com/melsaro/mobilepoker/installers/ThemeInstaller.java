/*
 * Drives one theme install at a time. startInstall records the theme and asks the download manager
 * for its archive. The DownloadProgress callbacks forward each event to the InstallerCallback, and
 * onComplete hands the archive to a worker thread that replaces the theme folder. Every callback
 * reads the theme field, so startInstall must run before any of them, and a second startInstall
 * moves all later reports to the new theme's name.
 */
package com.melsaro.mobilepoker.installers;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import com.melsaro.mobilepoker.communication.server.retrofit.themes.PokerTheme;
import com.melsaro.mobilepoker.downloader.DownloadProgress;
import com.melsaro.mobilepoker.downloader.PokerDownloadManger;
import com.melsaro.mobilepoker.theme.FileManager;
import com.melsaro.mobilepoker.theme.ThemeManager;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * Installs a theme of the server: downloads its archive through PokerDownloadManger into the
 * themes folder, unpacks it off the main thread into the theme's own folder there (in place of an
 * older version) and records its version and checksum, the archive's file count less one, as
 * ThemeManager.checkChecksum reads them. The callback hears of it on the main looper, by the
 * theme's name.
 */
public class ThemeInstaller implements DownloadProgress {
    private final Context context;
    private final ThemeManager themeManager;
    private final InstallerCallback callback;
    private final PokerDownloadManger pokerDownloadManger;
    private final FileManager fileManager = new FileManager();
    /**
     * Posts the worker thread's outcome back to the main thread.
     */
    private final Handler uiHandler = new Handler(Looper.getMainLooper());
    /**
     * Set by startInstall and read by every callback; null before the first install.
     */
    private PokerTheme theme;

    public ThemeInstaller(Context context, ThemeManager themeManager, InstallerCallback callback) {
        this.context = context;
        this.themeManager = themeManager;
        this.callback = callback;
        // Passing this makes the download manager's events arrive at the DownloadProgress methods
        // below.
        pokerDownloadManger = new PokerDownloadManger(context, this);
    }

    public void startInstall(PokerTheme theme, String notificationTitle) {
        this.theme = theme;
        // The finished download of an older version is dropped, so that the new archive is fetched.
        if (!pokerDownloadManger.isDownloadRunning(context, theme.getName())) {
            pokerDownloadManger.doCleanUp(context, theme.getName(), true);
        }
        pokerDownloadManger.startDownload(theme.getUrl(), context, theme.getName(), false,
                PokerDownloadManger.FolderType.THEMES, notificationTitle);
    }

    @Override
    public void downloadAlreadyInProgress(boolean isSilent) {
        callback.onInstallResume(theme.getName(), isSilent);
    }

    @Override
    public void onProgressChanged(int progress) {
        callback.onInstallProgress(theme.getName(), progress, InstallerPhase.DOWNLOAD);
    }

    @Override
    public void onComplete(String path, Uri uri) {
        // Copied so that a startInstall during the unpack cannot change which theme this thread
        // finishes and reports.
        PokerTheme downloaded = theme;
        // For example, a theme named dark unpacks into the app's files folder, then the themes
        // folder name, then dark.
        String folder = fileManager.getBasePath(context) + PokerDownloadManger.FolderType.THEMES.getFolderName()
                + File.separator + downloaded.getName();
        // Unzipping can take long, so it runs on its own thread, and its results return through
        // uiHandler.
        new Thread(() -> {
            try {
                // Removing the previous version first keeps files that the new archive no longer
                // holds from staying behind.
                fileManager.deleteFolder(folder);
                int files = unpack(path, folder);
                fileManager.removeFile(path);
                // An archive with 12 files records 11. This is reached only after unpack
                // succeeded, so a failed install records no new version.
                themeManager.saveThemeVersion(downloaded.getName(), downloaded.getVersion(), files - 1);
                uiHandler.post(() -> callback.onInstallFinished(downloaded.getName()));
            } catch (IOException e) {
                // An IOException skips both the archive removal and the version record.
                uiHandler.post(() -> callback.onInstallError(downloaded.getName(), e));
            }
        }).start();
    }

    @Override
    public void onCancel() {
        callback.onInstallCanceled(theme.getName());
    }

    /**
     * Returns how many files the archive held.
     */
    private static int unpack(String archive, String folder) throws IOException {
        int files = 0;
        byte[] buffer = new byte[8192];
        try (ZipInputStream zip = new ZipInputStream(new FileInputStream(archive))) {
            for (ZipEntry entry = zip.getNextEntry(); entry != null; entry = zip.getNextEntry()) {
                File file = new File(folder, entry.getName());
                // Canonical paths resolve .. and links, so an entry such as ../x.png lands outside
                // the folder and aborts the whole install. The appended separator keeps a sibling
                // folder such as dark2 from passing the prefix test for dark.
                if (!file.getCanonicalPath().startsWith(new File(folder).getCanonicalPath() + File.separator)) {
                    throw new IOException("Entry outside of the theme folder: " + entry.getName());
                }
                if (entry.isDirectory()) {
                    // Directory entries are created but not counted.
                    file.mkdirs();
                    continue;
                }
                // Parents are made here too, because an archive need not list a file's folders
                // before the file.
                file.getParentFile().mkdirs();
                try (OutputStream out = new FileOutputStream(file)) {
                    // read returns -1 at the end of the current entry, which ends the copy for
                    // this file only.
                    for (int read = zip.read(buffer); read > 0; read = zip.read(buffer)) {
                        out.write(buffer, 0, read);
                    }
                }
                // Only regular files are counted; an archive with one folder entry and 3 files
                // returns 3.
                files++;
            }
        }
        return files;
    }
}
