package app.util3;

import android.graphics.Bitmap;
import android.graphics.Color;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.regex.Pattern;

/**
 * Colour helpers over the long 0xAARRGGBB form that isValidColor describes.
 */
public abstract class ColorUtil {
    /**
     * Colors are 0xAARRGGBB held in a long. Any value in the unsigned 32-bit range is valid, and
     * negatives such as -1 mean no color.
     */
    public static boolean isValidColor(final long color) {
        // 4294967295 is 0xFFFFFFFF, the largest unsigned 32-bit value.
        return 0L <= color && color <= 4294967295L;
    }

    public static long makeColor(final int red, final int green, final int blue) {
        // Always sets full alpha, so (255, 128, 0) gives 0xFFFF8000.
        return ((red & 0xFF) << 16) + 4278190080L + ((green & 0xFF) << 8) + (blue & 0xFF);
    }

    //解析顏色
    public static long parseHexColor(@Nullable final String input) {
        // Accepts only "#" followed by exactly six hex digits, and adds alpha FF. Anything else
        // returns -1.
        if (input != null && Pattern.matches("#\\p{XDigit}{6}+", input)) {
            // Six hex digits fit in 24 bits, so adding 0xFF000000 sets alpha without carrying:
            // "#FF8000" gives 0xFFFF8000.
            return Long.parseLong(input.substring(1), 16) + 4278190080L;
        }
        return -1L;
    }

    /**
     * Each mask keeps one channel, so alpha never leaks in: 0xFFFF8000 gives red 255, green 128,
     * blue 0.
     */
    public static short getRed(final long color) {
        return (short)(color >> 16 & 0xFFL);
    }

    public static short getGreen(final long color) {
        return (short)(color >> 8 & 0xFFL);
    }

    public static short getBlue(final long color) {
        return (short)(color & 0xFFL);
    }

    public static int toColorInt(final long color) {
        // Invalid values give opaque black, and any alpha in the long is ignored.
        return isValidColor(color) ? Color.rgb(getRed(color), getGreen(color), getBlue(color)) : Color.rgb(0, 0, 0);
    }

    public static int toColorIntWithAlpha(final long color, final int alpha) {
        // alpha goes to Color.argb as given and should lie in 0..255; any alpha in the long is
        // ignored.
        return isValidColor(color) ? Color.argb(alpha, getRed(color), getGreen(color), getBlue(color)) : Color.argb(alpha, 0, 0, 0);
    }

    //求出圖像左上角（至多7x7像素）的平均顏色，返回long形式的顏色
    public static long averageColor(@NonNull final Bitmap bitmap) {
        // Samples at most the top-left 7x7 pixels. The bitmap must be at least 1x1, or the
        // division below throws ArithmeticException.
        final long width = Math.min(bitmap.getWidth(), 7);
        final long height = Math.min(bitmap.getHeight(), 7);
        long red = 0L;
        long green = 0L;
        long blue = 0L;
        for (int i = 0; i < width; ++i) {
            for (int j = 0; j < height; ++j) {
                final int pixel = bitmap.getPixel(i, j);
                // Channels are summed in place, not shifted down; a long easily holds 49 sums of
                // up to 0xFF0000.
                red += (pixel & 0xFF0000);
                green += (pixel & 0xFF00);
                blue += (pixel & 0xFF);
            }
        }
        final long count = width * height;
        // Dividing and then shifting gives each channel's mean: two pixels with red 255 and 0 give
        // red 127.
        return makeColor((int)(red / count >> 16 & 255L), (int)(green / count >> 8 & 255L), (int)(blue / count & 255L));
    }
}
