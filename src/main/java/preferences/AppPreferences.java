/*
 * Lazily creates one shared set of page-turn preferences from PrefsProvider. Each preference is
 * bound to a key in the "Options" group with its default and, for ranges, its bounds. gestures
 * reads both gesture switches each time it is called, and pageTurnThreshold turns the stored dp
 * value into pixels using the current display density.
 */
package preferences;

import android.content.Context;

import java.util.function.Supplier;

import org.zenvovel.widget.AnimationType;
import prefs.BooleanPref;
import prefs.EnumPref;
import prefs.IntRangePref;
import prefs.PrefsProvider;
import reader.ScrollDirection;

/** Page turning: animation, direction, speed, threshold, and which gestures are on. */
public final class AppPreferences {
	/** Which touch gestures are on. */
	public static final class Gestures {
		public final boolean zoomEnabled;
		public final boolean pageTurnEnabled;

		Gestures(boolean zoomEnabled, boolean pageTurnEnabled) {
			this.zoomEnabled = zoomEnabled;
			this.pageTurnEnabled = pageTurnEnabled;
		}
	}

	private static volatile AppPreferences instance;

	public final EnumPref animationType;
	public final EnumPref autoScrollDirection;
	public final EnumPref manualScrollDirection;
	/** 8 is the normal speed (250 ms a page); each step up is 1.25 times faster. */
	public final IntRangePref animationSpeed;
	private final IntRangePref pageTurnThresholdDp;
	private final BooleanPref zoomEnabled;
	private final BooleanPref pageTurnEnabled;
	public final Supplier<Gestures> gestures;

	private AppPreferences(PrefsProvider prefs) {
		animationType = prefs.newEnum("Options", "Animation", AnimationType.slide);
		autoScrollDirection = prefs.newEnum("Options", "AutoScrollDirection", ScrollDirection.rightToLeft);
		manualScrollDirection = prefs.newEnum("Options", "ManualScrollDirection", ScrollDirection.rightToLeft);
		animationSpeed = prefs.newIntRange("Options", "AnimationSpeed", 1, 10, 8);
		// The threshold is kept in dp, from 0 to 200 with a default of 24, so it scales with
		// screen density when it is converted.
		pageTurnThresholdDp = prefs.newIntRange("Options", "PageTurnThreshold", 0, 200, 24);
		zoomEnabled = prefs.newBoolean("Options", "ZoomEnabled", true);
		pageTurnEnabled = prefs.newBoolean("Options", "PageTurnEnabled", true);
		// A supplier rather than a stored Gestures, so each get() builds a fresh pair from the
		// switches' current values.
		gestures = () -> new Gestures(zoomEnabled.getValue(), pageTurnEnabled.getValue());
	}

	public static AppPreferences get(Context context) {
		if (instance == null) {
			instance = new AppPreferences(PrefsProvider.getInstance(context));
		}
		return instance;
	}

	/** How far, in pixels, a drag must go before the page turns. */
	public float pageTurnThreshold(Context context) {
		// The default of 24 dp at density 2.0 gives 48 pixels; a threshold of 0 turns the page on
		// any drag distance.
		return pageTurnThresholdDp.getValue() * context.getResources().getDisplayMetrics().density;
	}
}
