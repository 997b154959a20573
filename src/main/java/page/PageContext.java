package page;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

import app.util3.ColorUtil;
import options.PageSettings;

/** The area a page is drawn into: the view's size and the part of it in use. */
public class PageContext {
	/** How a wallpaper fills the background. */
	public enum FillMode { fullscreen, stretch, tileVertically, tileHorizontally, tile, tileMirror }

	/** The view (width x height), the drawn area (areaWidth x areaHeight) and its offset. */
	public static final class PageSize {
		/**
		 * Pixels. left and top offset the drawn area within the view.
		 */
		public final int width, height, areaWidth, areaHeight, left, top;

		public PageSize(int width, int height, int areaWidth, int areaHeight, int left, int top) {
			this.width = width;
			this.height = height;
			this.areaWidth = areaWidth;
			this.areaHeight = areaHeight;
			this.left = left;
			this.top = top;
		}
	}

	public final Context context;
	public final PageSize size;
	public final int scrollbarWidth;

	public PageContext(Context context, PageSize size, int scrollbarWidth) {
		this.context = context;
		this.size = size;
		this.scrollbarWidth = scrollbarWidth;
	}

	/** The background colour, or the wallpaper stretched over the whole view. */
	public void drawBackground(Canvas canvas, PageSettings settings) {
		final Bitmap wallpaper = settings.getWallpaper();
		// Covers the whole view, not only the drawn area, so the margins get the background too.
		final Rect area = new Rect(0, 0, size.width, size.height);
		if (wallpaper != null) {
			// A null source rectangle draws the full bitmap scaled to the view, without keeping
			// its aspect ratio.
			canvas.drawBitmap(wallpaper, null, area, null);
		} else {
			final Paint paint = new Paint();
			// The colour setting's value is converted to a colour int first.
			paint.setColor(ColorUtil.toColorInt(settings.backgroundColor.getValue()));
			canvas.drawRect(area, paint);
		}
	}
}
