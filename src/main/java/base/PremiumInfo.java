package base;

import android.content.Context;

import prefs.PrefsProvider;

/** Texts the host keeps about its premium edition (group "Premium"). */
public final class PremiumInfo {
	private final PrefsProvider prefs;

	private PremiumInfo(Context context) {
		prefs = PrefsProvider.getInstance(context);
	}

	public static PremiumInfo get(Context context) {
		return new PremiumInfo(context);
	}

	/** Empty when the host has none. */
	public String getString(String key) {
		// Looked up again on every call under the group "Premium"; nothing is cached here.
		return prefs.newString("Premium", key, "").getValue();
	}
}
