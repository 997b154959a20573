/*
 * Base view for a reading screen. It owns a three-page bitmap cache, a page-turn animation
 * provider chosen from preferences, gesture and scale detectors fed from touch events, and a
 * footer drawn from its own bitmap below the main area. Subclasses supply the book, page content,
 * footer and gesture listener. With screen dimming enabled, brightness has two regimes: from 25%
 * up it sets the system backlight, and below 25% it keeps the backlight at the minimum and darkens
 * pages with a multiply filter driven by dimmingLevel. Attaching, detaching and window visibility
 * changes start and stop the session manager.
 */
package org.zenvovel.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;

import java.util.HashMap;

import pageturn.PageAnimation;
import app.util3.ActivityUtil;
import util.BrightnessUtil;
import common.DeviceType;
import reader.PageRef;
import app.util3.SessionManager;
import android.view.GestureDetector;
import androidx.core.graphics.Insets;
import inkbook.InkBookBrightness;
import app.data.BookState;
import options.PageSettings;
import options.ColorProfile;
import options.ReaderOptions;
import org.zenvovel.book.Book;
import org.zenvovel.book.Bookmark;
import page.PageContext;
import page.PageInfo;
import preferences.AppPreferences;

public abstract class ReaderView extends View {
    public abstract void clearPageState();

    public abstract PageInfo getPageInfo();

    public abstract Book getBook();

    public abstract BookState getBookModel();

    public abstract void setPage(PageRef page);

    public abstract void updatePage();

    protected abstract PageFooter getFooter();

    public abstract Integer getBrightnessLevel();

    public abstract boolean isReady();

    public abstract BitmapCache.PageContent getPageContent(PageRef pageRef);

    public abstract void setCornerPoint(Point point);

    public abstract void setBookmark(Bookmark bookmark);

    public abstract void showMessage(String message);

    public abstract void refresh();

    /**
     * Drops every cached page bitmap; entries may move to the reuse queue rather than being freed.
     */
    public void clearCache() {
        pageCache.clear();
    }

    public abstract HashMap getPageStates(BookState model);

    protected abstract ReaderGestureListener createGestureListener();

    protected abstract void showToast(String message);

    /**
     * Each inset is the user's margin option plus the matching extra inset. The volatile field is
     * read once into a local, so a concurrent setExtraTextInsets cannot swap it between the null
     * check and the use; null counts as zero.
     */
    public int getBottomInset() {
        final Insets insets = extraInsets;
        return ReaderOptions.get(getContext()).bottomMargin.getValue() + (insets != null ? insets.bottom : 0);
    }

    public int getRightInset() {
        final Insets insets = extraInsets;
        return ReaderOptions.get(getContext()).rightMargin.getValue() + (insets != null ? insets.right : 0);
    }

    public int getLeftInset() {
        final Insets insets = extraInsets;
        return ReaderOptions.get(getContext()).leftMargin.getValue() + (insets != null ? insets.left : 0);
    }

    public int getTopInset() {
        final Insets insets = extraInsets;
        return ReaderOptions.get(getContext()).topMargin.getValue() + (insets != null ? insets.top : 0);
    }

    /**
     * Holds three page bitmaps plus at most one queued for reuse; it hands out nothing until
     * resize is given a positive size.
     */
    protected final BitmapCache pageCache = new BitmapCache(3);
    protected final Paint paint = new Paint();
    /**
     * Null when pages are not dimmed. Otherwise setBrightness sets it from 96 at 0% up to 248 at
     * 24%, and it is used as the grey of a multiply filter.
     */
    protected volatile Integer dimmingLevel;
    /**
     * Extra insets added to the margin options; changed only through setExtraTextInsets, which
     * redraws on change.
     */
    private volatile Insets extraInsets;
    public Insets systemGestureInsets = null;
    private Integer batteryLevel;
    /**
     * Reused across footer draws and recreated whenever the view width or footer height changes.
     */
    private Bitmap footerBitmap;
    private AnimationProvider animationProvider;
    private AnimationType animationType;
    /**
     * Holds -1 when no layer type is saved. When the curl animation forces software rendering, it
     * keeps the earlier type so it can be restored later.
     */
    private int savedLayerType = -1;
    /**
     * Java runs this initializer while ReaderView is being constructed, before the subclass's own
     * field initializers and constructor. Any subclass fields read by createGestureListener still
     * hold their default values at that point. The constructor's detectors rely on this field
     * already being set.
     */
    private final ReaderGestureListener gestureListener = createGestureListener();
    private final GestureDetector gestureDetector;
    private final ScaleGestureDetector scaleDetector;

    public void setPaintBrightness(Paint p, int brightness) {
        // Multiplies page colors by a grey of brightness + 145, scaled further by dimmingLevel
        // when dimming is on. For example, brightness 50 with level 96 gives 195 * 96 / 255 = 73.
        final int value = brightness + 145;
        final Integer dim = dimmingLevel;
        final int color = (dim != null) ? (value * dim / 255) : value;
        p.setColorFilter(new PorterDuffColorFilter(
            Color.rgb(color, color, color), PorterDuff.Mode.MULTIPLY
        ));
    }

    public ReaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        gestureDetector = new GestureDetector(context, gestureListener);
        scaleDetector = new ScaleGestureDetector(context, gestureListener);
    }

    /**
     * The footer's height is taken from the bottom; with no footer, the whole view is the main
     * area.
     */
    public final int getMainAreaHeight() {
        final int h = getHeight();
        final PageFooter footer = getFooter();
        return (footer != null) ? h - footer.getHeight() : h;
    }

    public ColorProfile getColorProfile() {
        // Always looks up the profile named "Base", whatever colorProfileName holds.
        return ColorProfile.get(getContext(), "Base");
    }

    public PageSettings getSettings() {
        return PageSettings.get(getContext());
    }

    public final PageContext getViewContext() {
        // Describes the full view size together with the main area height, and reserves the
        // vertical scrollbar width only in the scroller modes.
        return new PageContext(
            getContext(),
            new PageContext.PageSize(
                getWidth(),
                getHeight(),
                getWidth(),
                getMainAreaHeight(),
                0,
                0
            ),
            hasScrollbar() ? getVerticalScrollbarWidth() : 0
        );
    }

    public Integer getBatteryLevel() {
        return batteryLevel;
    }

    public void setBatteryLevel(int percent) {
        final Integer oldLevel = batteryLevel;
        // The first report is always stored. Later reports redraw only when the percentage
        // changes, and postInvalidate lets this be called off the UI thread.
        if (oldLevel == null || percent != oldLevel) {
            batteryLevel = percent;
            postInvalidate();
        }
    }

    public void invalidateView() {
        postInvalidate();
    }

    public final int getScreenBrightness() {
        final Activity activity = ActivityUtil.findActivityOf(this);
        if (activity == null) {
            // 50 is returned whenever no hosting activity can be found, and also when the special
            // device's helper throws.
            return 50;
        }
        // For that one device type, the device's own brightness helper is used and the dimming
        // options are ignored.
        switch (DeviceType.current()) {
            case INKBOOK_EREADER:
                try {
                    return InkBookBrightness.getBrightness(activity);
                } catch (Throwable e) {
                    return 50;
                }
        }
        final ReaderOptions options = ReaderOptions.get(activity);
        if (options.dimScreen.getValue()) {
            if (dimmingLevel != null) {
                // Inverts the mapping dimmingLevel = 96 + 159 * percent / 25; for example, level
                // 175 gives 79 * 25 / 159 = 12.
                return (dimmingLevel - 96) * 25 / 159;
            } else {
                final int min = options.minBrightness.getValue();
                Float brightness = BrightnessUtil.getBrightness(activity);
                if (brightness == null) {
                    brightness = 0.5f;
                }
                // Maps system brightness from [min%, 100%] onto 25..100, e.g. min 20 and
                // brightness 0.6 gives 25 + 0.4 * 75 / 0.8 = 62. An unknown brightness counts as
                // 0.5.
                return 25 + (int)((brightness - (min * 0.01f)) * 75 / ((100 - min) * 0.01f));
            }
        } else {
            Float brightness = BrightnessUtil.getBrightness(activity);
            if (brightness == null) {
                brightness = 0.5f;
            }
            // Without dimming setBrightness writes the percentage itself as the backlight.
            return Math.round(brightness * 100);
        }
    }

    public final void setBrightness(int percent, boolean showToast) {
        final Activity activity = ActivityUtil.findActivityOf(this);
        if (activity == null) {
            return;
        }
        final ReaderOptions options = ReaderOptions.get(activity);
        final int min = options.minBrightness.getValue();
        // Clamps to [minBrightness, 100] before any device branch. The clamped value is the one
        // stored in the settings and shown in the toast.
        if (percent < min) {
            percent = min;
        } else if (percent > 100) {
            percent = 100;
        }
        switch (DeviceType.current()) {
            case INKBOOK_EREADER:
                try {
                    // If the device helper is unavailable, this returns before the settings write,
                    // so nothing is stored and no toast is shown.
                    if (!InkBookBrightness.isAvailable(activity)) {
                        return;
                    }
                    InkBookBrightness.setBrightness(percent, activity);
                } catch (Throwable e) {
                }
                break;
            default:
                if (options.dimScreen.getValue()) {
                    final Integer oldLevel = dimmingLevel;
                    // From 25% up, the backlight runs linearly from min% to 100% and dimming is
                    // cleared. For example, min 20 at 60% gives 0.2 + 35 * 0.01 * 80 / 75 = 0.573.
                    // Below 25%, the backlight stays at min%.
                    float light = min * 0.01f;
                    if (percent >= 25) {
                        light += (percent - 25) * 0.01f * (100 - min) / 75;
                        dimmingLevel = null;
                    } else {
                        // Below 25%, pages are darkened instead; for example, 10% gives 96 + 159 *
                        // 10 / 25 = 159.
                        dimmingLevel = 96 + 159 * (percent >= 0 ? percent : 0) / 25;
                    }
                    BrightnessUtil.setBrightness(activity, light);
                    if (oldLevel != dimmingLevel) {
                        // Updates the view's shared paint filter and redraws only when the dimming
                        // level has changed.
                        setDimmingForPaint(paint);
                        postInvalidate();
                    }
                } else {
                    BrightnessUtil.setBrightness(activity, (percent > min ? percent : min) * 0.01f);
                }
                break;
        }
        getSettings().screenBrightness.setValue(percent);
        if (showToast) {
            showToast(percent + "%");
        }
    }

    public void setDimmingForPaint(Paint p) {
        // A null level removes the filter, so pages draw at full color.
        final Integer dim = dimmingLevel;
        p.setColorFilter(
            (dim != null)
                ? new PorterDuffColorFilter(Color.rgb(dim, dim, dim), PorterDuff.Mode.MULTIPLY)
                : null
        );
    }

    public void setExtraTextInsets(Insets insets) {
        // Treats two nulls as equal and redraws only when the insets actually differ.
        if ((insets != null) ? !insets.equals(extraInsets) : extraInsets != null) {
            extraInsets = insets;
            invalidateView();
        }
    }

    public void setSystemGestureInsets(Insets insets) {
        systemGestureInsets = insets;
    }

    public boolean canTurnPage() {
        return true;
    }

    public final void setColorProfileName(String profileName) {
        ReaderOptions.get(getContext()).colorProfileName.setValue(profileName);
    }

    protected final boolean hasScrollbar() {
        // Only the two scroller modes reserve scrollbar width in the page contexts.
        switch (getScrollMode()) {
            case scroller:
            case scrollerAsProgress:
                return true;
            default:
                return false;
        }
    }

    public boolean isScrollingAllowed() {
        // Horizontal scrolling is allowed only when the view is wider than tall, and vertical only
        // when it is not wider. "Both" always allows scrolling, and any other value never does.
        switch (
            (ReaderOptions.ScrollOrientation)
                ReaderOptions.get(getContext()).scrollOrientation.getValue()
        ) {
            default:
                return false;
            case horizontal:
                return getWidth() > getHeight();
            case vertical:
                return getWidth() <= getHeight();
            case both:
                return true;
        }
    }

    public final void showMessageResource(int resourceId) {
        showMessage(getContext().getString(resourceId));
    }

    protected AnimationType getAnimationType() {
        return (AnimationType) AppPreferences.get(getContext()).animationType.getValue();
    }

    protected AnimationProvider getAnimationProvider() {
        final AnimationType type = getAnimationType();
        // Rebuilds the provider when there is none or when the preference has changed. Switching
        // to curl saves the current layer type and forces software rendering; switching away from
        // curl restores the saved type and clears it.
        if (animationProvider == null || animationType != type) {
            animationType = type;
            animationProvider = PageAnimation.createPageAnimation(this, type);
            if (type == AnimationType.curl) {
                savedLayerType = getLayerType();
                setLayerType(LAYER_TYPE_SOFTWARE, null);
            } else if (savedLayerType != -1) {
                setLayerType(savedLayerType, null);
                savedLayerType = -1;
            }
        }
        return animationProvider;
    }

    protected final void drawAnimationFrame(Canvas canvas) {
        getAnimationProvider().drawAnimation(canvas);
    }

    protected final boolean drawFooter(Canvas canvas, AnimationProvider animator) {
        // With no footer, the cached footer bitmap is released and drawing counts as successful.
        final PageFooter footer = getFooter();
        if (footer == null) {
            footerBitmap = null;
            return true;
        }

        // The footer bitmap is kept separately from the page cache
        final int w = getWidth();
        final int h = footer.getHeight();
        if (footerBitmap != null && (footerBitmap.getWidth() != w || footerBitmap.getHeight() != h)) {
            footerBitmap = null;
        }
        if (footerBitmap == null) {
            footerBitmap = Bitmap.createBitmap(w, h, Bitmap.Config.RGB_565);
        }
        // The footer draws into its own bitmap using a context sized to the footer strip and
        // offset by the main area height.
        final boolean status = footer.drawFooter(
            new Canvas(footerBitmap),
            new PageContext(
                getContext(),
                new PageContext.PageSize(w, getHeight(), w, h, 0, getMainAreaHeight()),
                hasScrollbar() ? getVerticalScrollbarWidth() : 0
            )
        );
        final int top = getMainAreaHeight();
        // During an animation, the animator applies its dimming and positions the footer frame
        // itself; otherwise the bitmap is drawn with the view's paint at the top of the footer
        // area.
        if (animator != null) {
            animator.applyDimming();
            animator.drawFrame(canvas, footerBitmap, top);
        } else {
            canvas.drawBitmap(footerBitmap, 0, top, paint);
        }
        return status;
    }

    protected void drawPageContent(Canvas canvas) {
        // Fills the background over the full view size, footer area included, with no scrollbar
        // width reserved.
        new PageContext(
            getContext(),
            new PageContext.PageSize(getWidth(), getHeight(), getWidth(), getHeight(), 0, 0),
            0
        ).drawBackground(canvas, getSettings());
    }

    @Override
    protected void onSizeChanged(int w, int h, int ow, int oh) {
        super.onSizeChanged(w, h, ow, oh);

        // Calls finishAnimation on the current provider, creating one first if none exists yet, so
        // no animation runs on with the old size.
        getAnimationProvider().finishAnimation();
    }

    protected final ReaderOptions.ScrollMode getScrollMode() {
        return (ReaderOptions.ScrollMode) ReaderOptions.get(getContext()).scrollMode.getValue();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Starts the session manager on attach and stops it on detach; onWindowVisibilityChanged
        // starts and stops it as well.
        SessionManager.getInstance().start();
    }

    @Override
    protected void onDetachedFromWindow() {
        SessionManager.getInstance().stop();
        super.onDetachedFromWindow();
    }

    @Override
    protected void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);
        if (visibility == View.VISIBLE) {
            SessionManager.getInstance().start();
        } else {
            SessionManager.getInstance().stop();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Every event goes to the scale detector. The gesture detector sees an event only while no
        // pinch is in progress, and events it does not consume go to handleTouch. The method
        // always returns true, so the view keeps receiving the rest of the gesture.
        scaleDetector.onTouchEvent(event);
        if (!scaleDetector.isInProgress() && !gestureDetector.onTouchEvent(event)) {
            gestureListener.handleTouch(event);
        }
        return true;
    }
}
