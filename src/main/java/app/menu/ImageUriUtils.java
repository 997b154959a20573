/*
 * Checks that the wallpaper image in the page settings can be read, and can repair the stored code
 * along the way. It keeps empty codes and asset or file URIs. It prefixes bundled relative paths,
 * resolves absolute paths to URIs, and for content URIs tries to take a persistable read grant.
 * When that grant fails, it asks the user to pick the image again with the system document picker.
 * persistUri is the matching step that stores the URI the picker returns.
 */
package app.menu;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.DocumentsContract;

import org.zenvovel.filesystem.UriFile;

import options.PageSettings;
import app.uri.UriResolver;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import prefs.StringPref;

public abstract class ImageUriUtils {
	private static void launchForResult(BaseBookActivity activity, Intent intent, DialogInterface di, int which) {
		// The picker result comes back to the activity under request code 26, which it must route
		// to persistUri.
		activity.startActivityForResult(intent, 26);
	}

	/**
	 * Returns false only when the permission dialog was shown and the image is still unreachable;
	 * every other path returns true.
	 */
	public static boolean ensureImageAccessible(BaseBookActivity activity) {
		StringPref wallpaperCode = PageSettings.get(activity).wallpaperCode;

		String code = wallpaperCode.getValue();
		if (!"".equals(code) && !code.startsWith("asset:/") && !code.startsWith("file:/")) {
			// bundled wallpapers stored as bare relative paths are moved to asset URIs
			if (code.startsWith("wallpapers/")) {
				wallpaperCode.setValue("asset:/" + code);
				return true;
			}
			// For example, an absolute path that resolves to a file URI is stored and accepted. If
			// it resolves to a content URI, it falls through to the content branch. If it cannot
			// be resolved, it is reset to the default below.
			if (code.startsWith("/")) {
				Uri resolvedUri = UriResolver.resolve(activity, code);
				if (resolvedUri != null) {
					code = resolvedUri.toString();
					wallpaperCode.setValue(code);
					if ("file".equals(resolvedUri.getScheme())) {
						return true;
					}
				}
			}
			if (code.startsWith("content:/")) {
				UriFile file = null;
				try {
					Uri uri = Uri.parse(code);
					file = UriFile.createFileByUri(activity, uri);
					// Success here means read access survives restarts, so the current code is
					// kept.
					activity.getContentResolver().takePersistableUriPermission(uri, Intent.FLAG_GRANT_READ_URI_PERMISSION);
					return true;
				} catch (Exception e) {
				}

				Intent intent = new Intent(Intent.ACTION_OPEN_DOCUMENT);
				intent.addCategory(Intent.CATEGORY_OPENABLE);
				intent.setType("image/*");
				intent.addFlags(Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION + Intent.FLAG_GRANT_READ_URI_PERMISSION);

				try {
					// If the UriFile could not be built, no initial folder is set and the picker
					// opens at its own default.
					intent.putExtra(DocumentsContract.EXTRA_INITIAL_URI, file.containingFolder().uri);
				} catch (Exception e) {
				}

				String shortName = file != null ? file.getShortName() : null;
				String msg = shortName != null && !"".equals(shortName) ?
						activity.getString(StringRes.imageAccessMessageWithName, shortName) :
						activity.getString(StringRes.imageAccessMessage);

				// The dialog cannot be cancelled, so the user must press OK, which opens the
				// picker.
				new MaterialAlertDialogBuilder(activity)
						.setTitle(StringRes.imageAccessTitle)
						.setMessage(msg)
						.setIcon(0)
						.setCancelable(false)
						.setPositiveButton(android.R.string.ok, (di, which) -> launchForResult(activity, intent, di, which))
						.create().show();

				return false;
			}
			// Any other form, such as an unknown scheme or an unresolvable path, falls back to the
			// default wallpaper.
			wallpaperCode.resetToDefault();
		}
		return true;
	}

	/**
	 * Exceptions are swallowed, so if the grant fails the stored wallpaper code stays unchanged.
	 */
	static void persistUri(BaseBookActivity activity, Uri uri) {
		try {
			activity.getContentResolver().takePersistableUriPermission(uri, Intent.FLAG_GRANT_READ_URI_PERMISSION);
			PageSettings.get(activity).wallpaperCode.setValue(uri.toString());
		} catch (Exception e) {
		}
	}

}
