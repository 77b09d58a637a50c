/*
 * Writes each message to Logcat and also appends it to a log file as a timestamped, level-tagged,
 * encrypted line. init sets the file path under the FileManager base path and deletes the file
 * when it exceeds 20,000,000 bytes. fileName stays null until init runs. Each call starts its own
 * thread for the file write, so the order of lines in the file is not guaranteed and write
 * failures are silently dropped.
 */
package com.melsaro.mobilepoker.util;

import android.content.Context;
import android.util.Log;

import com.melsaro.mobilepoker.theme.FileManager;

import java.text.SimpleDateFormat;
import java.util.Calendar;

public class PokerLog {

    private static String fileName;

    private static final long maxFileSizeInBytes = 20000000L;

    private static final FileManager fileManager = new FileManager();

    public static void init(Context context) {
        // The size is checked only here, so the file can grow past the limit during a run.
        fileName = fileManager.getBasePath(context) + "2.4.0.61 Turbo Poker.log";
        if (fileManager.getFileSize(fileName) > maxFileSizeInBytes)
            fileManager.removeFile(fileName);
    }

    public static void v(String TAG, String tagMsg) {
        Log.v(TAG, tagMsg);
        saveLog("Verbose", TAG, tagMsg);
    }

    public static void w(String TAG, String tagMsg, Throwable e) {
        Log.w(TAG, tagMsg, e);
        // The file gets only the Throwable's message after " - ", while the Logcat call also
        // receives the Throwable itself.
        saveLog("Warning", TAG, tagMsg + " - " + e.getMessage());
    }

    public static void d(String TAG, String tagMsg) {
        // Logcat receives the message in 2048-character chunks, while the file gets it whole on
        // one line. For example, 5000 characters become chunks of 2048, 2048 and 904.
        splitLogDebug(TAG, tagMsg);
        saveLog("Debug", TAG, tagMsg);
    }

    public static void d(String TAG, String tagMsg, Throwable e) {
        Log.d(TAG, tagMsg, e);
        saveLog("Debug", TAG, tagMsg + " - " + e.getMessage());
    }

    public static void i(String TAG, String tagMsg) {
        Log.i(TAG, tagMsg);
        saveLog("Info", TAG, tagMsg);
    }

    public static void e(String TAG, String tagMsg) {
        Log.e(TAG, tagMsg);
        saveLog("Error", TAG, tagMsg);
    }

    public static void e(String TAG, String tagMsg, Throwable e) {
        Log.e(TAG, tagMsg, e);
        saveLog("Error", TAG, tagMsg + " - " + e.getMessage());
    }

    private static void splitLogDebug(String TAG, String msg) {
        for (int i = 0; i < msg.length(); i += 2048)
            Log.d(TAG, msg.substring(i, Math.min(msg.length(), i + 2048)));
    }

    private static void saveLog(String type, String TAG, String logContent) {
        Thread logThread = new Thread(() -> {
            try {
                // The timestamp has the form day.month.year_hour:minute:second.millis in the
                // default time zone.
                String sdf = new SimpleDateFormat("dd.MM.yyyy_HH:mm:ss.SSS")
                        .format(Calendar.getInstance().getTime());
                String content = sdf + " - " + type + " - " + TAG + ": " + logContent;
                // The key is rebuilt for every entry. Each entry is encrypted on its own and ended
                // with a newline, so every file line holds exactly one encrypted entry.
                byte[] key = EncUtil.buildKey("<log-encryption-key>");
                String encryptContent = EncUtil.encrypt(content, key);
                fileManager.appendToFile(encryptContent + "\n", fileName);
            } catch (Exception e) {
                // Do nothing
            }
        });
        logThread.start();
    }
}
