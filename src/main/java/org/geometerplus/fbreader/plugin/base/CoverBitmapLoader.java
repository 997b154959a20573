/*
 * Clamps a requested cover size to fixed bounds, then has the application's cover renderer draw
 * the file at that size. Calls are serialized on the class lock.
 */
package org.geometerplus.fbreader.plugin.base;

import android.graphics.Bitmap;

import org.zenvovel.filesystem.UriFile;

public abstract class CoverBitmapLoader {
    public static synchronized Bitmap getScaledCover(PluginApplication app, UriFile uri, int maxWidth, int maxHeight) {
        // keep the requested size within the supported cover bounds
        final int width = Math.min(300, Math.max(50, maxWidth));
        // For example, a request of 40 by 500 becomes 50 by 425.
        final int height = Math.min(425, Math.max(75, maxHeight));
        return app.getCoverRenderer().render(uri, width, height);
    }
}
