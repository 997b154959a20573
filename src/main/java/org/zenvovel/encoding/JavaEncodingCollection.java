/*
 * Provides one lazily created encoding collection, which treats an encoding as supported when the
 * Java charset lookup accepts its name.
 */
package org.zenvovel.encoding;

import android.content.Context;

import androidx.annotation.Keep;

import java.nio.charset.Charset;

@Keep
public final class JavaEncodingCollection extends EncodingCollection {

	private static volatile JavaEncodingCollection _instance;

	private JavaEncodingCollection(final Context context) {
		super(context);
	}

	/**
	 * The context from the first call is kept; later calls return the same instance whatever
	 * context they pass.
	 */
	public static JavaEncodingCollection instance(final Context context) {
		if (_instance == null) {
			_instance = new JavaEncodingCollection(context);
		}
		return _instance;
	}

	@Override
	public boolean isEncodingSupported(final String encoding) {
		// Charset.forName throws for illegal or unknown names, and any such exception yields
		// false.
		try {
			return Charset.forName(encoding) != null;
		} catch (final Exception e) {}
		return false;
	}

}
