/*
 * Keeps downloaded theme files on disk and the theme settings in a private SharedPreferences file.
 * Per-theme values use a key prefix followed by the theme id, so each theme's version, checksum
 * and promoted flag sit under separate keys; resource choices use a prefix followed by the
 * StorageType name. A theme counts as installed only when its folder exists and a version above
 * zero was saved with saveThemeVersion, so that call must come after unpacking. All writes go
 * through apply, which returns before the change reaches disk.
 */
package com.melsaro.mobilepoker.theme;

import android.content.Context;
import android.content.SharedPreferences;

import com.melsaro.mobilepoker.downloader.PokerDownloadManger;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Where downloaded themes live (one folder per theme id under the Themes folder) and the theme
 * choices kept in preferences: the current theme, each theme's version and checksum, its promoted
 * flag, and the chosen card, table and card size resources.
 */
public class ThemeStorage {

    private static final String PREFERENCES_NAME = "theme_storage";
    private static final String THEME_ID_KEY = "theme_id";
    /**
     * Prefix keys: the theme id or the StorageType name is appended, e.g. theme id "red" keeps its
     * version under "theme_version_red".
     */
    private static final String VERSION_KEY = "theme_version_";
    private static final String CHECKSUM_KEY = "theme_checksum_";
    private static final String PROMOTED_KEY = "theme_promoted_";
    private static final String RESOURCE_KEY = "theme_resource_";

    /**
     * The resources a player can choose. An id choice is appended to the default name (e.g.
     * "card_back" with id 3 gives "card_back_3"); a size choice replaces the default size.
     */
    public enum StorageType {
        CARD_BACK(true),
        CARD_FRONT(true),
        TABLE(true),
        TABLE_BACKGROUND(true),
        TABLE_CARD_SIZE(false),
        PLAYER_CARD_SIZE(false);

        /**
         * True when the stored choice is appended to the default name with the delimiter; false
         * when the stored choice is the whole name.
         */
        private final boolean isIdChoice;

        StorageType(boolean isIdChoice) {
            this.isIdChoice = isIdChoice;
        }
    }

    private final SharedPreferences preferences;
    private final String themeBasePath;
    /**
     * Placed between a default resource name and a chosen id in getResourceName.
     */
    private final String delimiter;

    public ThemeStorage(Context context, FileManager fileManager, String delimiter) {
        preferences = context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
        // The Themes folder name comes from the downloader's folder type, so themes are looked for
        // where downloads put them. The trailing separator lets a theme id be appended directly.
        themeBasePath = fileManager.getBasePath(context) + PokerDownloadManger.FolderType.THEMES.getFolderName() + File.separator;
        this.delimiter = delimiter;
    }

    /**
     * Null when the app's own resources are in use.
     */
    public String getThemeId() {
        return preferences.getString(THEME_ID_KEY, null);
    }

    public void saveThemeId(String themeId) {
        // Removing the key makes getThemeId give null again, the value for the app's own
        // resources.
        if (themeId == null) {
            preferences.edit().remove(THEME_ID_KEY).apply();
        } else {
            preferences.edit().putString(THEME_ID_KEY, themeId).apply();
        }
    }

    /**
     * The folder holding the theme folders, ending with a separator.
     */
    public String getThemeBasePath() {
        return themeBasePath;
    }

    public boolean isThemeDownloaded(String themeId) {
        // Only a directory counts; a plain file named after the theme id does not.
        return new File(themeBasePath + themeId).isDirectory();
    }

    /**
     * Installed means downloaded and unpacked, which saveThemeVersion records.
     */
    public boolean isThemeInstalled(String themeId) {
        // A version of 0 is the default read when none was saved, so a folder left by an
        // unfinished install does not count as installed.
        return isThemeDownloaded(themeId) && readThemeVersion(themeId) > 0;
    }

    public int readThemeVersion(String themeId) {
        // 0 when no version was saved for the id; readThemeChecksum likewise gives 0.
        return preferences.getInt(VERSION_KEY + themeId, 0);
    }

    public long readThemeChecksum(String themeId) {
        return preferences.getLong(CHECKSUM_KEY + themeId, 0);
    }

    /**
     * Version and checksum go in one edit, so both are applied together.
     */
    public void saveThemeVersion(String themeId, int version, long checksum) {
        preferences.edit()
                .putInt(VERSION_KEY + themeId, version)
                .putLong(CHECKSUM_KEY + themeId, checksum)
                .apply();
    }

    /**
     * Paths of every file in the theme's folder and its sub-folders; empty when it is missing.
     */
    public List<String> getAllFilePathsFromFolder(String themeId) {
        List<String> paths = new ArrayList<>();
        // For a missing folder, listFiles gives null, which collectFiles treats as no files.
        collectFiles(new File(themeBasePath + themeId), paths);
        return paths;
    }

    /**
     * Paths of the files directly in the folder; empty when it is missing.
     */
    public List<String> getAllFilesFromFolder(String folderPath) {
        List<String> paths = new ArrayList<>();
        // listFiles gives null when the path is missing or not a folder; sub-folders are skipped,
        // not entered.
        File[] files = new File(folderPath).listFiles();
        if (files != null) {
            for (File file : files) {
                if (file.isFile()) {
                    paths.add(file.getPath());
                }
            }
        }
        return paths;
    }

    /**
     * The resource name to use for the type: the default name with the chosen id, or the chosen
     * size, or the default name when nothing was chosen.
     */
    public String getResourceName(StorageType type, String defaultName) {
        // For example, type TABLE with default "table", stored choice "2" and delimiter "_" gives
        // "table_2", while PLAYER_CARD_SIZE with stored "large" gives "large" whatever the
        // default.
        String choice = preferences.getString(RESOURCE_KEY + type.name(), null);
        if (choice == null) {
            return defaultName;
        }
        return type.isIdChoice ? defaultName + delimiter + choice : choice;
    }

    /**
     * A null value goes back to the default resource.
     */
    public void saveResource(StorageType type, String value) {
        if (value == null) {
            preferences.edit().remove(RESOURCE_KEY + type.name()).apply();
        } else {
            preferences.edit().putString(RESOURCE_KEY + type.name(), value).apply();
        }
    }

    public void themePromoted(String themeId, boolean isPromoted) {
        preferences.edit().putBoolean(PROMOTED_KEY + themeId, isPromoted).apply();
    }

    public boolean isThemeAlreadyPromoted(String themeId) {
        // False for a theme never marked.
        return preferences.getBoolean(PROMOTED_KEY + themeId, false);
    }

    /**
     * Walks depth first into every sub-folder; within a folder, the order follows listFiles, which
     * sets none.
     */
    private void collectFiles(File folder, List<String> paths) {
        File[] files = folder.listFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {
            if (file.isDirectory()) {
                collectFiles(file, paths);
            } else {
                paths.add(file.getPath());
            }
        }
    }
}
