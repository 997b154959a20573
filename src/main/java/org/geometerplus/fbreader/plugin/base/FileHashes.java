/*
 * Computes the SHA-256 digest of a file's content as an uppercase hex string, or returns null when
 * the file is null or reading or hashing fails.
 */
package org.geometerplus.fbreader.plugin.base;

import java.io.IOException;
import java.io.InputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Formatter;

import org.zenvovel.filesystem.UriFile;

abstract class FileHashes {
    public static String sha256Hex(UriFile file) {
        if (file == null) {
            return null;
        }
        try (InputStream stream = file.openInputStream()) {
            final MessageDigest digest = MessageDigest.getInstance("SHA-256");
            final byte[] buffer = new byte[2048];
            int len;
            // Only the len bytes filled by each read go into the digest, so a short last chunk
            // adds no leftover buffer bytes.
            while ((len = stream.read(buffer)) != -1) {
                digest.update(buffer, 0, len);
            }
            final Formatter f = new Formatter();
            for (byte b : digest.digest()) {
                // Masking gives 0 to 255, printed as two hex digits; byte -1 becomes "FF", and the
                // 32 digest bytes give 64 characters.
                f.format("%02X", b & 0xff);
            }
            return f.toString();
        } catch (IOException | NoSuchAlgorithmException e) {
            return null;
        }
    }
}
