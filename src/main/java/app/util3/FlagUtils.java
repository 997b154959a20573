package app.util3;

import android.graphics.Bitmap;
import android.graphics.Color;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.regex.Pattern;

public abstract class FlagUtils {
    /**
     * Colors are 0xAARRGGBB held in a long. Any value in the unsigned 32-bit range is valid, and
     * negatives such as -1 mean no color.
     */
    public static boolean isValidColor(final long n) {
        return 0L <= n && n <= 4294967295L;
    }

    public static long makeColor(final int n, final int n2, final int n3) {
        // Always sets full alpha, so (255, 128, 0) gives 0xFFFF8000.
        return ((n & 0xFF) << 16) + 4278190080L + ((n2 & 0xFF) << 8) + (n3 & 0xFF);
    }

    //解析顏色
    public static long parseHexColor(@Nullable final String input) {
        // Accepts only "#" followed by exactly six hex digits, and adds alpha FF. Anything else
        // returns -1.
        if (input != null && Pattern.matches("#\\p{XDigit}{6}+", input)) {
            return Long.parseLong(input.substring(1), 16) + 4278190080L;
        }
        return -1L;
    }

    public static short getRed(final long n) {
        return (short)(n >> 16 & 0xFFL);
    }

    public static short getGreen(final long n) {
        return (short)(n >> 8 & 0xFFL);
    }

    public static short getBlue(final long n) {
        return (short)(n & 0xFFL);
    }

    public static int toColorInt(final long n) {
        // Invalid values give opaque black, and any alpha in the long is ignored.
        return isValidColor(n) ? Color.rgb(getRed(n), getGreen(n), getBlue(n)) : Color.rgb(0, 0, 0);
    }

    public static int toColorIntWithAlpha(final long n, final int n2) {
        return isValidColor(n) ? Color.argb(n2, getRed(n), getGreen(n), getBlue(n)) : Color.argb(n2, 0, 0, 0);
    }

    //求出圖像左上角（至多7x7像素）的平均顏色，返回long形式的顏色
    public static long averageColor(@NonNull final Bitmap bitmap) {
        // Samples at most the top-left 7x7 pixels. The bitmap must be at least 1x1, or the
        // division below throws ArithmeticException.
        final long n = Math.min(bitmap.getWidth(), 7);
        final long n2 = Math.min(bitmap.getHeight(), 7);
        long n3 = 0L;
        long n4 = 0L;
        long n5 = 0L;
        for (int i = 0; i < n; ++i) {
            for (int j = 0; j < n2; ++j) {
                final int pixel = bitmap.getPixel(i, j);
                n3 += (pixel & 0xFF0000);
                n4 += (pixel & 0xFF00);
                n5 += (pixel & 0xFF);
            }
        }
        return makeColor((int)(n3 / (n * n2) >> 16 & 255L), (int)(n4 / (n * n2) >> 8 & 255L), (int)(n5 / (n * n2) & 255L));
    }
}
