package options;

import android.content.Context;

/** A named set of page colours. */
public final class ColorProfile {
	public final String name;

	private ColorProfile(String name) {
		this.name = name;
	}

	public static ColorProfile get(Context context, String name) {
		// A new object on each call; context is not read and nothing is looked up.
		return new ColorProfile(name);
	}
}
