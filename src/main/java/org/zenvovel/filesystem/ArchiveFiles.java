package org.zenvovel.filesystem;

import java.util.ArrayList;
import java.util.List;

/** The entries of an archive file, as the installed UriFile.ArchiveManager lists them. */
abstract class ArchiveFiles {
	static UriFile createEntry(UriFile archive, String entryName) {
		return new ArchiveEntryFile(archive, entryName);
	}

	static List<UriFile> listEntries(UriFile archive) {
		final List<UriFile> entries = new ArrayList<>();
		// One file per listed name, in the order the manager gives them.
		for (String name : UriFile.archiveEntryNames(archive)) {
			entries.add(new ArchiveEntryFile(archive, name));
		}
		return entries;
	}
}
