/*
 * Comic archive over a ZIP file treated as a folder: forceZipArchive is called on the file before
 * its children are listed, and image children become pages keyed by short name and sorted in
 * natural order. Each read opens a fresh stream on the entry, so no archive state is held and
 * close has nothing to release.
 */
package app.comics;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapFactory.Options;

import java.io.IOException;
import java.io.InputStream;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import org.zenvovel.filesystem.UriFile;
import org.zenvovel.filesystem.WritableUriFile;

import app.tools.NaturalOrderComparator;

public class ZipComicsArchive extends ComicsArchive {
    private final WritableUriFile folder;
    /**
     * Short name to entry; when two children share a short name, the later one is kept while
     * pageNames lists both.
     */
    private final Map entriesByName = new HashMap();

    public ZipComicsArchive(WritableUriFile uriFile) {
        this.folder = uriFile;
        this.folder.forceZipArchive();
        for (UriFile file : this.folder.children()) {
            if (isImageName(file.getShortName())) {
                this.pageNames.add(file.getShortName());
                this.entriesByName.put(file.getShortName(), file);
            }
        }
        Collections.sort(this.pageNames, new NaturalOrderComparator());
    }

    private InputStream openPageStream(int pageIndex) throws IOException {
        if (pageIndex < 0 || pageIndex >= this.pageNames.size()) {
            return null;
        }
        // Out-of-range indices give null rather than throwing.
        return openEntryStream((String) pageNames.get(pageIndex));
    }

    private InputStream openEntryStream(String pageName) throws IOException {
        return ((UriFile) entriesByName.get(pageName)).openInputStream();
    }

    @Override
    public void close() {
    }

    @Override
    public Bitmap decodeCover(int maxWidth, int maxHeight) throws IOException {
        Options opts = new Options();
        opts.inJustDecodeBounds = true;
        // The first page is opened twice: once to read only its size, once to decode it at the
        // chosen sample size.
        try (InputStream stream = openPageStream(0)) {
            if (stream == null) {
                return null;
            }
            BitmapFactory.decodeStream(stream, null, opts);
        }
        int width = opts.outWidth;
        int height = opts.outHeight;
        opts.inJustDecodeBounds = false;
        opts.inSampleSize = 1;
        // Example: 3000x2000 into 1000x1000: height 2000 goes to 1000 and width to 1500, then
        // width 1500 goes to 750 and height to 500, giving sample size 4 and about 750x500.
        while (height > maxHeight) {
            height >>= 1;
            width >>= 1;
            opts.inSampleSize <<= 1;
        }
        while (width > maxWidth) {
            height >>= 1;
            width >>= 1;
            opts.inSampleSize <<= 1;
        }
        try (InputStream stream = openPageStream(0)) {
            if (stream == null) {
                return null;
            }
            return BitmapFactory.decodeStream(stream, null, opts);
        }
    }

    @Override
    protected Bitmap decodePageSampled(int pageIndex, int samplingStep) throws IOException {
        try (InputStream stream = openPageStream(pageIndex)) {
            if (stream == null) {
                return null;
            }
            Options opts = new Options();
            opts.inSampleSize = samplingStep;
            return BitmapFactory.decodeStream(stream, null, opts);
        }
    }

    @Override
    protected BitmapFactory.Options decodeBounds(int pageIndex) throws IOException {
        // Header-only decode; null for an out-of-range index.
        Options opts = new Options();
        opts.inJustDecodeBounds = true;
        try (InputStream stream = openPageStream(pageIndex)) {
            if (stream == null) {
                return null;
            }
            BitmapFactory.decodeStream(stream, null, opts);
        }
        return opts;
    }
}
