/*
 * Reads named entries under a directory, preferring contents placed in memory by setContent over a
 * file of the same name. readBlock takes all of an entry's bytes and passes them with the key to a
 * native routine that fills a char array. The key may be set as bytes or as hex text.
 */
package org.zenvovel.text.format;

import androidx.annotation.Keep;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.UnsupportedEncodingException;
import java.util.HashMap;

import org.zenvovel.filesystem.ZLFile;
import org.zenvovel.filesystem.ZLFiles;

@Keep
public final class SafeFileHandler {
	public final File directory;
	/**
	 * Entry name to bytes; an entry here hides the file with that name.
	 */
	private final HashMap<String, byte[]> myContents = new HashMap<>();

	public byte[] key;

	public SafeFileHandler(File directory) {
		this.directory = directory;
	}

	public void setContent(String zipEntryName, byte[] content) {
		myContents.put(zipEntryName, content);
	}

	public boolean isProtected() {
		return key != null;
	}

	/**
	 * Each pair of lowercase hex digits becomes one byte; for example a1 gives (10 << 4) + 1 =
	 * 161, stored as byte -95. A null argument keeps the current key.
	 */
	public void setKey(String hexKey) {
		if (hexKey == null) {
			return;
		}

		final String hexDigits = "0123456789abcdef";
		key = new byte[hexKey.length() / 2];
		for (int i = 0; i < hexKey.length(); i += 2) {
			key[i / 2] = (byte) ((hexDigits.indexOf(hexKey.charAt(i)) << 4) + hexDigits.indexOf(hexKey.charAt(i + 1)));
		}
	}

	public void setKey(byte[] key) {
		this.key = key;
	}

	public ZLFile directoryFile() {
		return ZLFiles.fromFile(directory);
	}

	public Reader fileReader(String zipEntryName) throws FileNotFoundException, UnsupportedEncodingException {
		return reader(zipEntryName, "UTF-8");
	}

	private Reader reader(String zipEntryName, String encoding) throws FileNotFoundException, UnsupportedEncodingException {
		final byte[] content = myContents.get(zipEntryName);
		final InputStream inputStream = content != null
				? new ByteArrayInputStream(content)
				: new FileInputStream(new File(directory, zipEntryName));
		return new InputStreamReader(inputStream, encoding);
	}

	public char[] readBlock(String zipEntryName) throws IOException {
		byte[] encryptedContent = myContents.get(zipEntryName);
		if (encryptedContent == null) {
			final File file = new File(directory, zipEntryName);
			try (final InputStream stream = new FileInputStream(file)) {
				encryptedContent = new byte[(int) file.length()];
				// A single read that returns fewer bytes than the file length yields null rather
				// than partial content.
				if (stream.read(encryptedContent) != encryptedContent.length) {
					return null;
				}
			}
		}
		// One char for every two bytes; with an odd byte count the last byte has no slot.
		final char[] decrypted = new char[encryptedContent.length / 2];
		bytesToChars(encryptedContent, decrypted, key);
		return decrypted;
	}

	private static native void bytesToChars(byte[] src, char[] dst, byte[] key);
}
