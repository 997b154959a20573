/*
 * Base for URI files that can be deleted, written through a stream or descriptor, and used to
 * create or resolve child files and directories; subclasses supply each operation.
 */
package org.zenvovel.filesystem;

import android.content.Context;
import android.net.Uri;
import android.os.ParcelFileDescriptor;

import java.io.FileNotFoundException;
import java.io.OutputStream;

public abstract class WritableUriFile extends UriFile {
	protected WritableUriFile(Context context, Uri uri) {
		super(context, uri);
	}

	@Override
	public final WritableUriFile containingRegularFile() {
		return this;
	}

	public abstract boolean delete();

	public abstract ParcelFileDescriptor openFileDescriptor() throws FileNotFoundException;

	public abstract OutputStream openOutputStream() throws FileNotFoundException;

	public abstract WritableUriFile createDirectory(String path);

	public abstract WritableUriFile createFile(String path);

	public abstract WritableUriFile resolve(String rawPath);
}
