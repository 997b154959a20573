/*
 * Declares the reader's page preferences on the first get() and returns that instance to every
 * later caller. Most of them live in the Options group. colorProfileName lives in Colors and
 * selects the profile whose colours PageSettings reads. The enum preferences hold enum constants,
 * and the choice dialogs map these to list rows by ordinal, so reordering a constant changes which
 * row is checked.
 */
package options;

import android.content.Context;

import prefs.BooleanPref;
import prefs.EnumPref;
import prefs.IntRangePref;
import prefs.PrefsProvider;
import prefs.StringPref;

/** How pages are shown and read: margins, brightness, scrolling and the colour profile. */
public final class ReaderOptions {
	public enum ScrollOrientation { horizontal, vertical, both }

	public enum ScrollMode { hidden, scroller, scrollerAsProgress }

	/** How a page is fitted when it is shown. */
	public enum ZoomMode { fitPage, fitWidth }

	/** The order in which the parts of a zoomed page are visited. */
	public enum PageWay { rows, columns }

	/** How much consecutive parts of a zoomed page overlap. */
	public enum Intersection {
		/**
		 * IntersectionDialog uses the ordinal, so this order must match R.array.intersections;
		 * percent gives the overlap, from 0 for none to 30 for large.
		 */
		none(0), small(10), medium(20), large(30);

		public final int percent;

		Intersection(int percent) {
			this.percent = percent;
		}
	}

	private static volatile ReaderOptions instance;

	public final BooleanPref brightnessGesture;
	public final BooleanPref useCustomBrightness;
	public final BooleanPref dimScreen;
	public final IntRangePref minBrightness;
	public final IntRangePref topMargin;
	public final IntRangePref bottomMargin;
	public final IntRangePref leftMargin;
	public final IntRangePref rightMargin;
	public final IntRangePref pageGap;
	public final StringPref colorProfileName;
	public final EnumPref scrollOrientation;
	public final EnumPref scrollMode;
	public final EnumPref zoomMode;
	public final EnumPref pageWay;
	public final EnumPref intersection;

	private ReaderOptions(PrefsProvider prefs) {
		brightnessGesture = prefs.newBoolean("Options", "BrightnessGesture", true);
		useCustomBrightness = prefs.newBoolean("Options", "UseCustomBrightness", false);
		dimScreen = prefs.newBoolean("Options", "DimScreen", false);
		minBrightness = prefs.newIntRange("Options", "MinBrightness", 0, 90, 0);
		topMargin = prefs.newIntRange("Options", "TopMargin", 0, 200, 0);
		bottomMargin = prefs.newIntRange("Options", "BottomMargin", 0, 200, 0);
		leftMargin = prefs.newIntRange("Options", "LeftMargin", 0, 200, 0);
		rightMargin = prefs.newIntRange("Options", "RightMargin", 0, 200, 0);
		pageGap = prefs.newIntRange("Options", "PageGap", 0, 100, 0);
		// The default is "__day__". PageSettings builds a new instance whenever this name changes,
		// and gives the "__night__" profile a dark default background.
		colorProfileName = prefs.newString("Colors", "ColorProfile", "__day__");
		scrollOrientation = prefs.newEnum("Options", "ScrollOrientation", ScrollOrientation.both);
		scrollMode = prefs.newEnum("Options", "ScrollMode", ScrollMode.hidden);
		zoomMode = prefs.newEnum("Options", "ZoomMode", ZoomMode.fitPage);
		pageWay = prefs.newEnum("Options", "PageWay", PageWay.rows);
		// The default of small means a 10 percent overlap.
		intersection = prefs.newEnum("Options", "Intersection", Intersection.small);
	}

	public static ReaderOptions get(Context context) {
		if (instance == null) {
			instance = new ReaderOptions(PrefsProvider.getInstance(context));
		}
		return instance;
	}
}
