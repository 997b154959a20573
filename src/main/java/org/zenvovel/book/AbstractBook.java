package org.zenvovel.book;

import android.content.Context;
import android.net.Uri;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.zenvovel.filesystem.UriFile;
import progress.ReadingProgress;

/**
 * A book as the host library describes it: id (-1 when the library has none), title, sort key,
 * encoding, the uris of its files, the hashes of their contents and the reading progress.
 */
public abstract class AbstractBook {
	private final long id;
	String title;
	String sortKey;
	String encoding;
	protected final List<Uri> _uris = new ArrayList<>();
	final List<String> hashes = new ArrayList<>();
	ReadingProgress progress;

	protected AbstractBook(long id, String title, String sortKey, String encoding) {
		this.id = id;
		this.title = title;
		this.sortKey = sortKey;
		this.encoding = encoding;
	}

	/** Strips surrounding blanks and cuts the rest to at most maxLength characters. */
	public static String trim(String text, int maxLength) {
		final String trimmed = text.trim();
		return trimmed.length() > maxLength ? trimmed.substring(0, maxLength) : trimmed;
	}

	public long getId() {
		return id;
	}

	public String getTitle() {
		return title;
	}

	/**
	 * The book's own list, not a copy: changes through it change the book.
	 */
	public List<String> hashes() {
		return hashes;
	}

	/**
	 * Uris that createFileByUri turns into null are skipped, so the list can be shorter than the
	 * uris.
	 */
	public List<UriFile> files(Context context) {
		final List<UriFile> files = new ArrayList<>();
		for (Uri uri : _uris) {
			final UriFile file = UriFile.createFileByUri(context, uri);
			if (file != null) {
				files.add(file);
			}
		}
		return files;
	}

	public ReadingProgress getProgress() {
		return progress;
	}

	public void setProgress(ReadingProgress progress) {
		this.progress = progress;
	}

	/**
	 * Copies the fields selected by mask (1 title, 2 sort key, 4 encoding, 8 uris, 16 hashes,
	 * 32 progress) that differ in other; a missing value in other is copied only with force.
	 * Returns the mask of the fields that changed.
	 */
	public int updateFrom(AbstractBook other, int mask, boolean force) {
		// The lists are copied, so equals compares their contents as they are before any field
		// changes.
		final Object[] mine = { title, sortKey, encoding, new ArrayList<>(_uris), new ArrayList<>(hashes), progress };
		final Object[] theirs = { other.title, other.sortKey, other.encoding, other._uris, other.hashes, other.progress };
		int changes = 0;
		for (int i = 0; i < mine.length; ++i) {
			// Bit i stands for field i. Example: mask 3, force false, other has a new title and a
			// null sort key: only the title counts, and 1 is returned.
			if ((mask & (1 << i)) != 0 && (force || theirs[i] != null) && !Objects.equals(mine[i], theirs[i])) {
				changes |= 1 << i;
			}
		}
		if ((changes & 1) != 0) title = other.title;
		if ((changes & 2) != 0) sortKey = other.sortKey;
		if ((changes & 4) != 0) encoding = other.encoding;
		if ((changes & 8) != 0) {
			_uris.clear();
			_uris.addAll(other._uris);
		}
		if ((changes & 16) != 0) {
			hashes.clear();
			hashes.addAll(other.hashes);
		}
		if ((changes & 32) != 0) progress = other.progress;
		return changes;
	}

	@Override
	public boolean equals(Object o) {
		// Equal by id alone, so two books without a library id (-1) are equal whatever their
		// titles.
		return o instanceof AbstractBook && ((AbstractBook) o).id == id;
	}

	@Override
	public int hashCode() {
		return Long.hashCode(id);
	}
}
