package org.geometerplus.fbreader.plugin.base;

import org.zenvovel.filesystem.WritableUriFile;

/** The file of the open book and the hash of its content. */
final class OpenedFile {
    final WritableUriFile file;
    final String hash;

    /**
     * Both fields are final, so a pair always keeps the file and hash it was made with.
     */
    OpenedFile(WritableUriFile file, String hash) {
        this.file = file;
        this.hash = hash;
    }
}
