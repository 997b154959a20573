/*
 * Paints the page background onto a canvas, driven by the view's page settings. With no usable
 * wallpaper bitmap it fills the canvas with the background colour. Otherwise the fill mode picks
 * between two approaches. The fit modes draw the bitmap through a matrix scaled to the view. The
 * tile modes fill the whole canvas with a BitmapShader. Every bitmap mode moves by the x0, y0
 * offset, and all but the two plain tile modes also scale by zoom on at least one axis.
 */
package app.pageview;

import page.PageContext;
import options.PageSettings;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Shader;

import org.geometerplus.fbreader.plugin.base.PluginView;

import app.util3.ColorUtil;

abstract class BackgroundPainter {
    public static void drawBackground(PluginView pluginView, Canvas canvas, float x0, float y0, float zoom) {
        // Nothing is drawn when there is no view or its background is hidden, so the canvas keeps
        // what it already holds.
        if (pluginView == null || !pluginView.isBackgroundVisible()) {
            return;
        }

        final Paint paint = new Paint();
        final PageSettings settings = pluginView.getPageSettings();

        final Bitmap bmp = settings.getWallpaper();
        // An absent or zero-sized wallpaper falls back to a solid fill; this check also keeps the
        // width and height divisions below from dividing by zero.
        if (bmp == null || bmp.getWidth() <= 0 || bmp.getHeight() <= 0) {
            paint.setColor(
                    ColorUtil.toColorInt(
                            settings.backgroundColor.getValue()
                    )
            );
            canvas.drawRect(0, 0, canvas.getWidth(), canvas.getHeight(), paint);
            return;
        }
        final PageContext.FillMode backgroundType = settings.getFillMode();

        final int bitmapWidth = bmp.getWidth();
        final int bitmapHeight = bmp.getHeight();
        final int viewWidth = pluginView.getWidth();
        final int viewHeight = pluginView.getHeight();

        Matrix matrix = new Matrix();

        switch (backgroundType) {
            case fullscreen:
                // Each axis is scaled on its own, so the bitmap exactly fills the view and its
                // aspect ratio can change.
                matrix.preScale((float)viewWidth / bitmapWidth * zoom, (float)viewHeight / bitmapHeight * zoom);
                matrix.postTranslate(x0, y0);
                canvas.drawBitmap(bmp, matrix, paint);
                break;
            case stretch:
                // Covers the view and keeps the aspect ratio: the larger of the two fit ratios
                // wins and the overflow on the other axis is split evenly. For a 1000 by 1000
                // bitmap in a 1080 by 1920 view, a is 1.08 and c is 1.92, so the scale becomes
                // 1.92 and x moves left by (1920 - 1080) * zoom / 2, which is 420 at zoom 1.
                float a = (float)viewWidth / bitmapWidth * 1f;
                float c = (float)viewHeight / bitmapHeight * 1f;
                float x = x0;
                float y = y0;
                if (a < c) {
                    x -= (bitmapWidth*c - viewWidth) * zoom / 2f;
                    a = c;
                } else {
                    y -= (bitmapHeight*a - viewHeight) * zoom / 2f;
                }
                matrix.preScale(a * zoom, a * zoom);
                matrix.postTranslate(x, y);
                canvas.drawBitmap(bmp, matrix, paint);
                break;
            case tileVertically:
                BitmapShader vsh = new BitmapShader(bmp, Shader.TileMode.CLAMP, Shader.TileMode.REPEAT);
                Matrix vm = new Matrix();
                // The width fits the view times zoom while the height keeps the bitmap's own size;
                // CLAMP extends the edge pixels sideways past the scaled width.
                vm.setScale((float)viewWidth / bitmapWidth * zoom, 1f);
                // The shader's local matrix maps the bitmap onto the canvas, so the tiles move by
                // the offset, as the other fill modes do.
                vm.postTranslate(x0, y0);
                vsh.setLocalMatrix(vm);
                paint.setShader(vsh);
                canvas.drawRect(0, 0, canvas.getWidth(), canvas.getHeight(), paint);
                break;
            case tileHorizontally:
                BitmapShader hsh = new BitmapShader(bmp, Shader.TileMode.REPEAT, Shader.TileMode.CLAMP);
                Matrix hm = new Matrix();
                // Mirror of the vertical case: the height fits the view and the tiles repeat
                // horizontally.
                hm.setScale(1f, (float)viewHeight / bitmapHeight * zoom);
                hm.postTranslate(x0, y0);
                hsh.setLocalMatrix(hm);
                paint.setShader(hsh);
                canvas.drawRect(0, 0, canvas.getWidth(), canvas.getHeight(), paint);
                break;
            case tile:
            case tileMirror:
                // tileMirror mirrors every other tile on both axes; tile repeats them.
                final Shader.TileMode mode = backgroundType == PageContext.FillMode.tileMirror ? Shader.TileMode.MIRROR : Shader.TileMode.REPEAT;
                BitmapShader bsh = new BitmapShader(bmp, mode, mode);
                Matrix bm = new Matrix();
                // Tiles keep the bitmap's own size and ignore zoom; only the offset moves them.
                bm.setTranslate(x0, y0);
                bsh.setLocalMatrix(bm);
                paint.setShader(bsh);
                canvas.drawRect(0, 0, canvas.getWidth(), canvas.getHeight(), paint);
                break;
            // Any other fill mode leaves the background undrawn.
            default:
                break;
        }
    }
}
