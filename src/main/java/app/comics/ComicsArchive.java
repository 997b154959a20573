/*
 * Base for comic archives whose pages are image entries. open picks the ZIP or RAR subclass from
 * the MIME type the library reports for the file. Subclasses fill pageNames, and getPage decodes a
 * page through decodePageSampled, coarsening the sample size when memory runs out.
 */
package app.comics;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

import app.library.BookLibrary;
import org.zenvovel.filesystem.WritableUriFile;
import org.zenvovel.nativelib.NativeFormats;

public abstract class ComicsArchive {
    /**
     * Page entry names in reading order, filled and sorted by each subclass constructor.
     */
    protected final ArrayList pageNames = new ArrayList();

    /**
     * Returns null for any MIME type other than the two comic types, and for any exception while
     * looking up the type or building the archive.
     */
    static ComicsArchive open(Context context, WritableUriFile uriFile, File cacheDir) {
        try {
            final String mime = BookLibrary.getInstance(context).getMimeForFile(uriFile);
            if ("application/x-cbz".equals(mime)) {
                NativeFormats.initialize(context);
                return new ZipComicsArchive(uriFile);
            } else if ("application/x-cbr".equals(mime)) {
                return new RarComicsArchive(uriFile, cacheDir);
            }
        } catch (Exception e) {
        }
        return null;
    }

    abstract public Bitmap decodeCover(int maxWidth, int maxHeight) throws IOException;
    abstract protected BitmapFactory.Options decodeBounds(int pageIndex) throws IOException;
    abstract protected Bitmap decodePageSampled(int pageIndex, int sampleSize) throws IOException;

    abstract public void close();


    /**
     * Case-insensitive suffix check for six image extensions.
     */
    protected static boolean isImageName(String name) {
        return name.toLowerCase().endsWith(".jpg") || name.toLowerCase().endsWith(".jpeg")
                   || name.toLowerCase().endsWith(".png") || name.toLowerCase().endsWith(".gif")
                       || name.toLowerCase().endsWith(".bmp") || name.toLowerCase().endsWith(".tif");
    }

    public Bitmap getPage(int pageIndex) throws IOException {
        // on out-of-memory, retry with a coarser sample size
        int[] sampleSizes = { 1, 1, 2, 4, 8 };
        // Five attempts: full size, full size again after garbage collection, then halves,
        // quarters and eighths. A null result is returned at once; only out-of-memory errors lead
        // to the next step.
        for (int sampleSize : sampleSizes) {
            try {
                return decodePageSampled(pageIndex, sampleSize);
            } catch (OutOfMemoryError e) {
                System.gc();
                System.gc();
            }
        }
        throw new IOException("Cannot read page");
    }

    public int getPageCount() {
        return this.pageNames.size();
    }
}
