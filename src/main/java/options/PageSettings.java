package options;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;

import java.io.InputStream;

import app.util3.ColorUtil;
import org.zenvovel.filesystem.UriFile;
import page.PageContext;
import prefs.BooleanPref;
import prefs.EnumPref;
import prefs.IntRangePref;
import prefs.LongPref;
import prefs.PrefsProvider;
import prefs.StringPref;

/**
 * The page background (colour or wallpaper image) of the current colour profile, scrolling and the
 * reader's own brightness. Each colour profile keeps its own colours; the night profile's
 * background is dark by default.
 */
public final class PageSettings {
	private static volatile PageSettings instance;

	private final Context context;
	private final String profileName;
	/** The wallpaper image's uri; empty for none. */
	public final StringPref wallpaperCode;
	public final LongPref backgroundColor;
	private final EnumPref fillMode;
	private final BooleanPref scrollDisabled;
	/** 0 leaves the screen brightness alone. */
	public final IntRangePref screenBrightness;
	private String wallpaperUri;
	private Bitmap wallpaper;

	private PageSettings(Context context, PrefsProvider prefs, String profileName) {
		this.context = context;
		this.profileName = profileName;
		wallpaperCode = prefs.newString("Colors", profileName + ":Wallpaper", "");
		// Colours are stored without alpha: 0x202020 for the night profile and white otherwise.
		// toColorInt adds full alpha.
		backgroundColor = prefs.newLong("Colors", profileName + ":Background", "__night__".equals(profileName) ? 0x202020L : 0xffffffL);
		fillMode = prefs.newEnum("Colors", profileName + ":FillMode", PageContext.FillMode.fullscreen);
		// Scrolling and brightness keys have no profile prefix, so all profiles share them.
		scrollDisabled = prefs.newBoolean("Options", "ScrollDisabled", false);
		// Range 0 to 100, default 0.
		screenBrightness = prefs.newIntRange("Options", "ScreenBrightness", 0, 100, 0);
	}

	/** The settings of the colour profile that ReaderOptions.colorProfileName names. */
	public static PageSettings get(Context context) {
		final String profileName = ReaderOptions.get(context).colorProfileName.getValue();
		// A profile change replaces the instance, so a caller holding the old one keeps the old
		// profile's prefs.
		if (instance == null || !instance.profileName.equals(profileName)) {
			// The application context is kept, so no activity is held.
			instance = new PageSettings(context.getApplicationContext(), PrefsProvider.getInstance(context), profileName);
		}
		return instance;
	}

	/** The wallpaper image, decoded once per uri; null when none is set or it cannot be read. */
	public synchronized Bitmap getWallpaper() {
		final String uri = wallpaperCode.getValue();
		// The cache is keyed by the uri string; a failed load stays null until the uri changes.
		if (!uri.equals(wallpaperUri)) {
			wallpaperUri = uri;
			wallpaper = null;
			if (!uri.isEmpty()) {
				try (InputStream stream = UriFile.createFileByUri(context, Uri.parse(uri)).openInputStream()) {
					wallpaper = BitmapFactory.decodeStream(stream);
				} catch (Exception ignored) {
				}
			}
		}
		return wallpaper;
	}

	public PageContext.FillMode getFillMode() {
		return (PageContext.FillMode) fillMode.getValue();
	}

	public boolean isScrollDisabled() {
		return scrollDisabled.getValue();
	}

	public boolean hasLightBackground() {
		// White has luminance 1 and counts as light. 0x202020 has about 0.014, and an invalid
		// colour gives black, so both count as dark.
		return Color.luminance(ColorUtil.toColorInt(backgroundColor.getValue())) > 0.5f;
	}
}
