package org.zenvovel.filesystem;

import android.content.Context;
import android.net.Uri;

import java.io.IOException;
import java.io.InputStream;

/** A file among the application's assets: asset:///&lt;path&gt;. */
final class AssetFile extends UriFile {
	private final String path;

	private AssetFile(Context context, String path) {
		super(context, new Uri.Builder().scheme("asset").path("/" + path).build());
		this.path = path;
		init();
	}

	static AssetFile create(Context context, String path) {
		return new AssetFile(context, path);
	}

	static AssetFile sibling(AssetFile parent, String name) {
		// An empty parent path, the assets root, gives just the name with no leading slash: root
		// plus "a.png" is "a.png", and "comics" plus "a.png" is "comics/a.png".
		return new AssetFile(parent.applicationContext, parent.path.isEmpty() ? name : parent.path + "/" + name);
	}

	@Override
	public UriFile containingFolder() {
		final int slash = path.lastIndexOf('/');
		// A path with no slash, or with its only slash at index 0, gives null rather than a root
		// folder.
		return slash > 0 ? new AssetFile(applicationContext, path.substring(0, slash)) : null;
	}

	@Override
	public WritableUriFile containingRegularFile() {
		return null;
	}

	@Override
	public boolean exists() {
		try (InputStream stream = openInputStream()) {
			return true;
		} catch (IOException e) {
			// A folder can't be opened as a stream, so when opening fails the answer falls back to
			// whether the path lists children.
			return isDirectory();
		}
	}

	@Override
	public String getEntryPath() {
		return path;
	}

	@Override
	public UriFile getParent() {
		return containingFolder();
	}

	@Override
	public String getShortName() {
		return path.substring(path.lastIndexOf('/') + 1);
	}

	@Override
	public boolean isDirectory() {
		try {
			final String[] children = applicationContext.getAssets().list(path);
			// An empty child list counts as not a folder, so an asset folder with no entries reads
			// as not a directory.
			return children != null && children.length > 0;
		} catch (IOException e) {
			return false;
		}
	}

	@Override
	public long lastModified() {
		return 0;
	}

	@Override
	public InputStream openInputStream() throws IOException {
		return applicationContext.getAssets().open(path);
	}

	@Override
	public long size() {
		try (InputStream stream = openInputStream()) {
			long size = 0;
			// The stream gives no length, so the size is found by skipping to the end; skip may
			// stop short, so the loop runs until it returns 0.
			for (long skipped; (skipped = stream.skip(Long.MAX_VALUE)) > 0; ) {
				size += skipped;
			}
			return size;
		} catch (IOException e) {
			return -1;
		}
	}
}
