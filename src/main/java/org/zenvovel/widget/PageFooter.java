/*
 * Base for the strip that ReaderView draws below the main page area; drawFooter's boolean result
 * is passed back by ReaderView.drawFooter.
 */
package org.zenvovel.widget;

import android.graphics.Canvas;

import page.PageContext;

public abstract class PageFooter {
    public abstract int getHeight();

    public abstract boolean drawFooter(Canvas canvas, PageContext viewContext);
}
