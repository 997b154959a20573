/*
 * Watches a directory tree with one FileObserver per directory and reports plain-file additions,
 * changes and removals through the abstract callbacks. init lists the directory, makes a child
 * observer through createObserver for each subdirectory, then starts watching; later events add or
 * remove children. Every observer in a tree shares one synchronized set of canonical paths, so a
 * directory reached twice gets only one observer. Observers at level 10 create no children.
 */
package org.zenvovel.util;

import android.os.FileObserver;

import java.io.File;
import java.io.IOException;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public abstract class TreeObserver<T extends TreeObserver> extends FileObserver {
	private static final int MASK = ATTRIB | CREATE | DELETE | MOVED_FROM | MOVED_TO | CLOSE_WRITE;

	private final File Dir;
	private final Set<CachedString> myPathSet;
	private Map<String,T> myChildren;
	private final int myLevel;

	public TreeObserver(TreeObserver<T> parent, File dir) {
		super(dir.getPath(), MASK);
		myChildren = null;
		Dir = dir;
		// The root builds the set and descendants reuse that instance, so deduplication spans the
		// whole tree.
		myPathSet = (parent != null) ? parent.myPathSet : Collections.synchronizedSet(new HashSet<CachedString>());
		myLevel = (parent != null) ? parent.myLevel + 1 : 0;
	}

	public abstract T createObserver(TreeObserver<T> parent, File dir);

	protected final void init() {
		File[] files = Dir.listFiles();
		if (files != null) {
			for (File f : files) {
				// copy is false here, so plain files already present are reported through
				// onFileAdded.
				addChild(f, false);
			}
		}

		if (Dir.isDirectory() && Dir.exists()) {
			startWatching();
		}
	}

	private synchronized void addChild(File file, boolean copy) {
		if (file.isDirectory()) {
			try {
				CachedString path = CachedString.valueOf(file.getCanonicalPath());
				synchronized (myPathSet) {
					// The path is recorded even when the depth limit skips the observer, so later
					// visits are skipped too.
					if (!myPathSet.contains(path)) {
						myPathSet.add(path);
						if (myChildren == null) {
							myChildren = new HashMap<String,T>();
						}
						// limit the depth of nested observers
						if (myLevel < 10) {
							myChildren.put(file.getName(), createObserver(TreeObserver.this, file));
						}
					}
				}
			} catch (IOException e) {
			}
		} else if (!copy && file.exists()) {
			onFileAdded(file);
		}
	}

	private synchronized void removeChild(File file) {
		if (myChildren != null) {
			TreeObserver child = myChildren.remove(file.getName());
			try {
				myPathSet.remove(CachedString.valueOf(file.getCanonicalPath()));
			} catch (IOException e) {
			}
			// A watched directory is stopped with its subtree and not reported; plain files and
			// unwatched directories go to onFileRemoved.
			if (child != null) {
				child.stopAll();
				return;
			}
		}
		onFileRemoved(file);
	}

	public final synchronized void stopAll() {
		if (myChildren != null) {
			for (T o : myChildren.values()) {
				o.stopAll();
			}
		}
		stopWatching();
	}

	@Override
	public void onEvent(int event, String path) {
		if (path == null) {
			return;
		}

		// Strips flag bits such as the directory marker so the switch matches the bare event
		// constants.
		event &= FileObserver.ALL_EVENTS;
		File file = new File(Dir, path);
		switch (event) {
			case ATTRIB:
				if (!file.isDirectory()) {
					onFileModified(file);
				}
				break;
			case CLOSE_WRITE:
				// a recently written file is reported as added once it is closed
				if (!file.isDirectory() && System.currentTimeMillis() - file.lastModified() < 1000L) {
					onFileAdded(file);
				}
				break;
			case DELETE:
			case MOVED_FROM:
				removeChild(file);
				break;
			case MOVED_TO:
				addChild(file, false);
				break;
			case CREATE:
				// new plain files are reported on CLOSE_WRITE
				addChild(file, true);
				break;
			default:
				break;
		}
	}

	public abstract void onFileAdded(File file);
	public abstract void onFileModified(File file);
	public abstract void onFileRemoved(File file);
}
