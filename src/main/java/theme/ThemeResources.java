/*
 * Resolves attributes of the context's current theme to a colour or a pixel dimension, following
 * references to resources.
 */
package theme;

import android.content.Context;
import android.util.TypedValue;

/** Values of the current theme's attributes. */
public abstract class ThemeResources {
	public static int getColor(Context context, int attr) {
		final TypedValue value = new TypedValue();
		context.getTheme().resolveAttribute(attr, value, true);
		// An attribute that points to a colour resource has a non-zero resourceId, which is then
		// looked up; an inline colour is held in data instead.
		return value.resourceId != 0 ? context.getColor(value.resourceId) : value.data;
	}

	public static int getDimension(Context context, int attr) {
		final TypedValue value = new TypedValue();
		context.getTheme().resolveAttribute(attr, value, true);
		// The dimension is converted to pixels with the display metrics and then truncated to an
		// int.
		return (int) value.getDimension(context.getResources().getDisplayMetrics());
	}
}
