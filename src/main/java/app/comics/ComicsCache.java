/*
 * Manages a comics subdirectory of a cache directory holding extracted pages as files named page
 * plus the index.
 */
package app.comics;

import java.io.File;

public abstract class ComicsCache {
    private static File comicsDir(File cacheDir) {
        return new File(cacheDir, "comics");
    }

    /**
     * Deletes each direct entry of the directory, or the path itself when it is a plain file; does
     * nothing when it is missing or cannot be listed.
     */
    static void clearComicsCache(File cacheDir) {
        File cacheDirectory = comicsDir(cacheDir);
        if (!cacheDirectory.exists()) {
            return;
        }
        if (!cacheDirectory.isDirectory()) {
            cacheDirectory.delete();
            return;
        }
        File[] cachedFiles = cacheDirectory.listFiles();
        if (cachedFiles == null) {
            return;
        }
        for (File file : cachedFiles) {
            file.delete();
        }
    }

    /**
     * Creates the directory when missing but not the file; the returned file may not exist yet.
     */
    static File getPageFile(File cacheDir, int index) {
        File cacheDirectory = comicsDir(cacheDir);
        if (!cacheDirectory.exists()) {
            cacheDirectory.mkdirs();
        }
        return new File(cacheDirectory, "page" + index);
    }
}
