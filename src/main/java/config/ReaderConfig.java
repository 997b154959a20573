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

	/**
	 * One shared instance; context is not read.
	 */
	public static ReaderConfig get(Context context) {
		return instance;
	}

	public String authorityPrefix() {
		return prefix;
	}

	String action(String name) {
		// Every action name is built here: "MAIN" gives "org.zenvovel.reader.action.MAIN".
		return prefix + ".action." + name;
	}

	/** A host action name. */
	public final class Action {
		private final String name;

		Action(String name) {
			// The full name is resolved once, when the Action is made.
			this.name = ReaderConfig.this.action(name);
		}

		public String getName() {
			return name;
		}
	}

	/** The action with which the host opens a book in this plug-in. */
	public Action openAction() {
		return new Action("PLUGIN_VIEW");
	}

	/** Screens of the host. */
	public final class Actions {
		/** The host's library. */
		public String getLibraryAction() {
			return action("LIBRARY");
		}
	}

	/**
	 * Actions, Intents and Target are inner classes, made anew on each call and tied to this
	 * instance's prefix.
	 */
	public Actions getActions() {
		return new Actions();
	}

	/** Broadcasts of the host. */
	public final class Intents {
		/** Asks every reader screen to finish ("for" names one that stays). */
		public String finishAction() {
			return action("FINISH");
		}
	}

	public Intents getIntents() {
		return new Intents();
	}

	/** The host this plug-in is built for. */
	public final class Target {
		public String mainAction() {
			return action("MAIN");
		}

		/** What the host sends when it cannot use this plug-in. */
		public Collection<String> actions() {
			// A fixed-size list; adding or removing throws UnsupportedOperationException.
			return Arrays.asList(action("PLUGIN_INCOMPATIBLE"), action("PLUGIN_OUTDATED"));
		}
	}

	public Target target() {
		return new Target();
	}
}
