package config;

import android.content.Context;

import java.util.Arrays;
import java.util.Collection;

/**
 * What this plug-in knows of its host reader: the prefix of the host's provider authorities and
 * action names, and the actions the host sends. The host's own names are not in this tree; these
 * are the names this build and its host stand-ins agree on.
 */
public final class ReaderConfig {
	private static final ReaderConfig instance = new ReaderConfig("org.zenvovel.reader");

	private final String prefix;

	private ReaderConfig(String prefix) {
		this.prefix = prefix;
	}

	public static ReaderConfig get(Context context) {
		return instance;
	}

	public String authorityPrefix() {
		return prefix;
	}

	String action(String name) {
		return prefix + ".action." + name;
	}
}
