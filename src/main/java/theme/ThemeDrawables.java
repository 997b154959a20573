package theme;

import android.content.Context;
import android.graphics.drawable.Drawable;

/** Drawables, as they are or tinted with a theme colour. */
public abstract class ThemeDrawables {
	/** Null for no drawable; a non-zero tint colours it. */
	public static Drawable getDrawable(Context context, Integer id, int tint) {
		if (id == null || id == 0) {
			return null;
		}
		// mutate() keeps the tint from reaching other users of the same drawable.
		final Drawable drawable = context.getDrawable(id).mutate();
		// A tint of 0 means untinted, so transparent black can't be used as a tint.
		if (tint != 0) {
			drawable.setTint(tint);
		}
		return drawable;
	}

	public static Drawable getTintedDrawable(Context context, Integer id, int tintAttr) {
		return getDrawable(context, id, ThemeResources.getColor(context, tintAttr));
	}
}
