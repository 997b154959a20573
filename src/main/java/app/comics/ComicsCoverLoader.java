/*
 * Renders a comic's cover by opening the archive for a single call, decoding its first page to fit
 * the requested size, then closing it and clearing the page cache.
 */
package app.comics;

import android.content.Context;
import android.graphics.Bitmap;

import java.io.File;

import org.zenvovel.filesystem.UriFile;
import org.zenvovel.filesystem.WritableUriFile;

import app.document.CoverSource;

public class ComicsCoverLoader extends CoverSource {
    private final File cacheDir;
    private final Context context;

    public ComicsCoverLoader(Context context, File cacheDir) {
        this.context = context;
        this.cacheDir = cacheDir;
        ComicsCache.clearComicsCache(cacheDir);
    }

    @Override
    public Bitmap renderCover(UriFile file, int width, int height) {
        ComicsArchive archive = null;
        // A null archive from open makes the decodeCover call throw, so that case, like any other
        // failure, returns null.
        try {
            archive = ComicsArchive.open(context, (WritableUriFile)file, cacheDir);
            return archive.decodeCover(width, height);
        } catch (Exception e) {
            return null;
        } finally {
            ComicsCache.clearComicsCache(cacheDir);
            if (archive != null) {
                archive.close();
            }
        }
    }
}
