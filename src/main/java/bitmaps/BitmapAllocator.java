package bitmaps;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Paint;

public abstract class BitmapAllocator {
	/** A full-colour bitmap, or a 16-bit one where lower quality will do. */
	public static Bitmap create(int width, int height, boolean fullColour) {
		// ARGB_8888 takes 4 bytes a pixel, RGB_565 takes 2 and has no alpha: 1000x1500 needs
		// 6,000,000 or 3,000,000 bytes.
		return Bitmap.createBitmap(width, height, fullColour ? Bitmap.Config.ARGB_8888 : Bitmap.Config.RGB_565);
	}

	/** Filters scaled bitmaps when antialiasing is asked for. */
	public static Paint getPaint(Context context, boolean antialias) {
		return new Paint(antialias ? Paint.FILTER_BITMAP_FLAG | Paint.ANTI_ALIAS_FLAG : 0);
	}
}
