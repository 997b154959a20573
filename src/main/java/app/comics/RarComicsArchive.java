/*
 * Comic archive over a RAR file read with junrar. The constructor reads the headers and keeps
 * non-directory image entries by name, sorted in natural order. Pages are read through
 * openPageStream, which reuses a cached extracted file when it looks complete, extracts to the
 * cache otherwise, and falls back to extraction into memory. Every read of the archive runs while
 * holding its lock.
 */
package app.comics;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapFactory.Options;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import com.github.junrar.Archive;
import com.github.junrar.exception.RarException;

import org.zenvovel.filesystem.WritableUriFile;

import com.github.junrar.rarfile.FileHeader;

import app.tools.NaturalOrderComparator;
import util.RarUtils;

public class RarComicsArchive extends ComicsArchive {
    private Archive rarArchive;
    private final File cacheDir;
    /**
     * Maps entry name to its header; with duplicate names the last header wins while pageNames
     * keeps every copy.
     */
    private final HashMap entries = new HashMap();

    public RarComicsArchive(WritableUriFile uriFile, File cacheDir) throws IOException, RarException {
        this.cacheDir = cacheDir;
        final InputStream stream = uriFile.openInputStream();
        try {
            this.rarArchive = new Archive(stream);
        } catch (RarException | IOException | RuntimeException e) {
            // The archive never took the stream, so it is closed here.
            stream.close();
            throw e;
        }
        // Directory entries and files without an image extension are left out of the page list.
        for (FileHeader entry : (List<FileHeader>) this.rarArchive.getFileHeaders()) {
            if (!entry.isDirectory() && isImageName(entry.getFileName())) {
                this.pageNames.add(entry.getFileName());
                this.entries.put(entry.getFileName(), entry);
            }
        }
        Collections.sort(this.pageNames, new NaturalOrderComparator());
    }

    /**
     * Extracts one entry fully into memory; RAR errors are rethrown as IOException.
     */
    private byte[] extractEntry(FileHeader entry) throws IOException {
        try (ByteArrayOutputStream rawData = new ByteArrayOutputStream()) {
            this.rarArchive.extractFile(entry, rawData);
            rawData.close();
            return rawData.toByteArray();
        } catch (RarException e) {
            throw new IOException("RAR extracting issue", e);
        }
    }

    private final InputStream openPageStream(int pageIndex) throws IOException {
        // Out-of-range indices give null, which callers turn into a null result.
        if (pageIndex < 0 || pageIndex >= this.pageNames.size()) {
            return null;
        }
        FileHeader entry = (FileHeader) this.entries.get(this.pageNames.get(pageIndex));
        // pages are cached as files; extraction into memory is the fallback
        File pageFile = ComicsCache.getPageFile(this.cacheDir, pageIndex);
        boolean needsExtract = true;
        if (pageFile.exists()) {
            // A cached file is reused only when readable and exactly the entry's unpacked size, so
            // a partially written file is not decoded.
            if (pageFile.canRead() && pageFile.length() == entry.getFullUnpackSize()) {
                return new FileInputStream(pageFile);
            }
            // If the stale file cannot be deleted, the cache is skipped and the page is extracted
            // into memory.
            needsExtract = pageFile.delete();
        }
        if (needsExtract) {
            try (FileOutputStream cacheStream = new FileOutputStream(pageFile)) {
                this.rarArchive.extractFile(entry, cacheStream);
                cacheStream.close();
                return new FileInputStream(pageFile);
            } catch (IOException e) {
                // A failed write removes the partial file and the page is extracted into memory
                // instead.
                pageFile.delete();
            } catch (RarException e) {
                throw new IOException("RAR extracting issue", e);
            }
        }
        return new ByteArrayInputStream(extractEntry(entry));
    }

    @Override
    public void close() {
        RarUtils.closeQuietly(this.rarArchive);
    }

    @Override
    public Bitmap decodeCover(int maxWidth, int maxHeight) throws IOException {
        synchronized (this.rarArchive) {
            if (!this.pageNames.isEmpty()) {
                Options opts = new Options();
                opts.inJustDecodeBounds = true;
                // The first page is extracted once and both decoding passes read the same bytes.
                byte[] data = extractEntry((FileHeader) this.entries.get(this.pageNames.get(0)));
                try (InputStream stream = new ByteArrayInputStream(data)) {
                    BitmapFactory.decodeStream(stream, null, opts);
                }
                int width = opts.outWidth;
                int height = opts.outHeight;
                opts.inJustDecodeBounds = false;
                opts.inSampleSize = 1;
                // Halves until both dimensions fit; for example 1600x2400 into 600x800: height
                // goes 2400 to 1200 to 600 and width to 400, giving sample size 4 and about a
                // 400x600 bitmap.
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
                try (InputStream stream = new ByteArrayInputStream(data)) {
                    return BitmapFactory.decodeStream(stream, null, opts);
                }
            }
        }
        // An archive with no pages gives null.
        return null;
    }

    @Override
    protected Bitmap decodePageSampled(int pageIndex, int samplingStep) throws IOException {
        Options opts = new Options();
        // Sample size 2 decodes at half width and half height.
        opts.inSampleSize = samplingStep;
        synchronized (this.rarArchive) {
            // Caching and extraction share the lock with decodeCover, so only one thread reads the
            // archive at a time.
            try (InputStream stream = openPageStream(pageIndex)) {
                if (stream != null) {
                    return BitmapFactory.decodeStream(stream, null, opts);
                }
            }
        }
        return null;
    }

    @Override
    protected BitmapFactory.Options decodeBounds(int pageIndex) throws IOException {
        Options opts = new Options();
        opts.inJustDecodeBounds = true;
        synchronized (this.rarArchive) {
            try (InputStream stream = openPageStream(pageIndex)) {
                if (stream != null) {
                    BitmapFactory.decodeStream(stream, null, opts);
                    return opts;
                }
            }
        }
        return null;
    }
}
