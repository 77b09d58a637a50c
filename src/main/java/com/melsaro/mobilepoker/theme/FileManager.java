/*
 * Stateless helpers over java.io.File that take full paths; ThemeInstaller builds its paths from
 * getBasePath.
 */
package com.melsaro.mobilepoker.theme;

import android.content.Context;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;

/**
 * Files under the app's own storage: logs, downloaded themes and updates.
 */
public class FileManager {

    /**
     * The app's files folder, ending with a separator.
     */
    public String getBasePath(Context context) {
        // The trailing separator lets callers append a name directly.
        return context.getFilesDir().getAbsolutePath() + File.separator;
    }

    /**
     * Size in bytes, 0 when the file does not exist.
     */
    public long getFileSize(String path) {
        return new File(path).length();
    }

    public boolean removeFile(String path) {
        // Returns false when nothing was deleted, for example for a missing file or a non-empty
        // folder.
        return new File(path).delete();
    }

    /**
     * Deletes the folder and everything in it; a missing folder is left as is.
     */
    public void deleteFolder(String path) {
        // listFiles gives null for a plain file or a missing path, which ends the recursion there;
        // children are deleted first because delete fails on a non-empty folder.
        File[] children = new File(path).listFiles();
        if (children != null) {
            for (File child : children) {
                deleteFolder(child.getPath());
            }
        }
        // The result of this delete is not checked.
        new File(path).delete();
    }

    public void appendToFile(String content, String path) throws IOException {
        // true opens the file in append mode and creates it if absent; try-with-resources closes
        // the writer even when write throws.
        try (FileWriter writer = new FileWriter(path, true)) {
            writer.write(content);
        }
    }
}
