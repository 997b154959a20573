/*
 * Turns touch events on the plugin page view into text selection, left-edge brightness control,
 * page turns, panning of a zoomed page and pinch zoom. A press resets the gesture state to none
 * and records the start point. The first move past the touch slop then picks a mode, later moves
 * feed that mode, and release finishes it and sets stopped. Pinch zoom keeps its own start scale,
 * pivot and focus, captured in onScaleBegin. Every path reads and writes the zoom scale and pivot
 * held by the view.
 */
package org.geometerplus.fbreader.plugin.base;

import android.graphics.Point;
import android.graphics.PointF;
import android.view.HapticFeedbackConstants;
import android.view.ScaleGestureDetector;
import android.view.ViewConfiguration;

import app.menu.BaseBookActivity;
import app.pageview.AbstractPageRenderer;
import app.render.MutableIntPair;
import options.ReaderOptions;
import preferences.AppPreferences;
import links.LinkFinder;
import org.zenvovel.book.Bookmark;
import androidx.core.graphics.Insets;
import gesture.TouchGestureHandler;

public class PluginTouchHandler extends TouchGestureHandler {
    /**
     * Stays none until a move past the slop picks a mode. In stopped no scroll case runs, so moves
     * do nothing until the next press resets the state.
     */
    private enum GestureState {
        none, selection, brightnessAdjustment, pageTurning, zoomSliding, stopped
    }

    /**
     * Set by presses that miss a selection handle; it stays null until the first such press, and
     * scrolls are ignored while it is null.
     */
    private Point startPoint;
    private GestureState state = GestureState.none;
    /**
     * Brightness when the brightness gesture began; later moves are measured from it, not added
     * step by step.
     */
    private int savedBrightness;

    /**
     * Zoom pivot captured when a pan or pinch begins; both compute the new pivot from it.
     */
    private final PointF startOffset = new PointF();
    private final PointF focusPoint = new PointF();

    private float startScale;

    PluginTouchHandler(PluginView view) {
        super(view);
    }

    /**
     * Read from the preferences on each call, so page-turn moves and releases see a change at
     * once.
     */
    private boolean isPageTurnAllowed() {
        return AppPreferences.get(getView().getContext()).gestures.get().pageTurnEnabled;
    }

    @Override
    protected boolean canDoubleTap() {
        return false;
    }

    @Override
    protected boolean onDoubleTapAction(Point point) {
        return false;
    }

    /**
     * Drops any non-empty selection of a selection gesture and sets stopped. onScaleBegin calls
     * it, so a pinch cancels whatever one finger was doing.
     */
    @Override
    protected boolean stopGesture() {
        if (state == GestureState.selection) {
            if (!getView().getPageManager().selection.isEmpty())
                getView().clearSelection();
            getView().postInvalidate();
        }
        state = GestureState.stopped;
        return true;
    }

    /**
     * The screen point is mapped through the zoom into page coordinates. If no selection can start
     * there it returns false and leaves the state as it was.
     */
    @Override
    protected boolean onLongPressAction(Point point) {
        AbstractPageRenderer renderer = getView().getCurrentPage();
        PointF pagePoint = getView().zoomState.toContentPoint(point, renderer);

        renderer.findSectionAt(pagePoint);
        if (getView().getPageManager().selection.startAt(
                renderer.findPageAt(pagePoint))) {
            getView().performHapticFeedback(HapticFeedbackConstants.LONG_PRESS);
            state = GestureState.selection;
            // The selection range is tied to the page index shown now.
            getView().getPageManager().selectRange(getView().pageIndex);
            getView().onSelectionStarted();
            getView().postInvalidate();
            return true;
        } else {
            return false;
        }
    }

    @Override
    protected synchronized boolean onScrollAction(Point point) {
        // Ignore moves without a preceding press.
        if (startPoint == null)
            return false;
        switch (state) {
            case none:
                // With a slop of 24 px, brightness needs at least 24 px of vertical travel, at
                // most 16 px of horizontal travel and x under 108 on a 1080-wide view, with the
                // option on.
                int threshold = ViewConfiguration.get(getView().getContext()).getScaledTouchSlop();
                float diffX = Math.abs(point.x - startPoint.x);
                float diffY = Math.abs(point.y - startPoint.y);
                // When the insets are null the edge test is skipped. The test uses the press
                // point, so each later move of such a gesture lands here again unless the
                // brightness test matches first.
                Insets insets = getView().systemGestureInsets;
                if (diffY >= threshold && diffX <= threshold / 1.5f && point.x < getView().getWidth() / 10 && ReaderOptions.get(getView().getContext()).brightnessGesture.getValue()) {
                    // Vertical swipe along the left edge adjusts the brightness.
                    savedBrightness = getView().getScreenBrightness();
                    state = GestureState.brightnessAdjustment;
                } else if (insets != null && (startPoint.x < insets.left || startPoint.x > getView().getWidth() - insets.right)) {
                    // Ignore gestures starting inside the system gesture insets.
                    state = GestureState.none;
                } else if (diffX >= threshold || diffY >= threshold) {
                    AbstractPageRenderer renderer = getView().getCurrentPage();
                    // Page turning needs an unzoomed page, page turns allowed and a point strictly
                    // inside the main area; a zoomed page is panned instead, and any other move on
                    // an unzoomed page does nothing.
                    if (getView().zoomState.scale == 1.0f && isPageTurnAllowed() && 0 < point.x && point.x < getView().getWidth() &&
                            0 < point.y && point.y < getView().getMainAreaHeight()) {
                        // Turn coordinates are relative to the page content, so the renderer's
                        // left and top offsets are subtracted.
                        getView().startPageTurn(
                                Math.round(point.x - renderer.getLeftOffset()),
                                Math.round(point.y - renderer.getTopOffset())
                        );
                        state = GestureState.pageTurning;
                    } else if (getView().zoomState.scale != 1.0f) {
                        startOffset.set(getView().zoomState.pivot);
                        state = GestureState.zoomSliding;
                    }
                }
                break;
            case selection:
                getView().updateSelection(point);
                break;
            case brightnessAdjustment: {
                // Upward travel raises brightness in proportion to the main area height, using
                // integer division. With a saved value of 50, a 1600 px area and a 400 px swipe
                // up, the range is 80, the delta is 80*400/1600 = 20 and the new value is 70.
                int range = savedBrightness + 30;
                int delta = range * (startPoint.y - point.y) / getView().getMainAreaHeight();
                getView().setBrightness(savedBrightness + delta, true);
                break;
            }
            case pageTurning: {
                AbstractPageRenderer renderer = getView().getCurrentPage();
                // If the page becomes zoomed or page turns are disabled mid-turn, moves are
                // ignored but the state stays pageTurning.
                if (getView().zoomState.scale == 1.0f && isPageTurnAllowed()) {
                    getView().continuePageTurn(
                            Math.round(point.x - renderer.getLeftOffset()),
                            Math.round(point.y - renderer.getTopOffset())
                    );
                }
                break;
            }
            // The pivot shifts by finger travel divided by (scale - 1): a 100 px move left adds
            // 100 at scale 2 and 50 at scale 3, then the viewport is refreshed and redrawn.
            case zoomSliding: {
                getView().getCurrentPage();
                // The pan divides by (scale - 1); it only starts when the scale is not 1.
                getView().zoomState.pivot.set(
                        (startPoint.x - point.x) / (getView().zoomState.scale - 1.0f) + startOffset.x,
                        (startPoint.y - point.y) / (getView().zoomState.scale - 1.0f) + startOffset.y
                );
                getView().refreshViewport();
                getView().postInvalidate();
                break;
            }
        }
        return true;
    }

    @Override
    protected boolean onDragAction(Point point) {
        // Returns whatever the view reports for the selection update.
        return getView().updateSelection(point);
    }

    @Override
    protected boolean onDownAction(Point point) {
        state = GestureState.none;
        // A press on a selection handle starts a selection at once; any other press only records
        // the start point for onScrollAction.
        if (getView().getPageManager().handleSelectionDrag(getView().pageIndex, point.x, point.y, getView().zoomState)) {
            state = GestureState.selection;
            getView().onSelectionStarted();
            getView().updateSelection(point);
            return true;
        } else {
            startPoint = point;
            return true;
        }
    }

    @Override
    protected boolean onUpAction(Point point) {
        // finishGesture runs for every state before the state-specific cleanup.
        getView().finishGesture();
        switch (state) {
            case selection:
                if (!getView().getPageManager().selection.isEmpty())
                    getView().clearSelection();
                getView().postInvalidate();
                break;
            case pageTurning: {
                if (getView().zoomState.scale == 1.0f && isPageTurnAllowed()) {
                    AbstractPageRenderer renderer = getView().getCurrentPage();
                    // Clamp the finger position to the visible page area.
                    int offsetX = Math.min(
                            Math.max(0, Math.round(point.x - renderer.getLeftOffset())),
                            Math.round(getView().getWidth() - renderer.getLeftOffset() - renderer.getRightOffset() - 1)
                    );
                    // On a 1080 px wide view with left and right offsets of 20, x is clamped to
                    // 0..1039, so a release at 1100 gives 1039 and one at 10 gives 0; y is clamped
                    // the same way to the main area.
                    int offsetY = Math.min(
                            Math.max(0, Math.round(point.y - renderer.getTopOffset())),
                            Math.round((getView().getMainAreaHeight()) - renderer.getTopOffset() - renderer.getBottomOffset() - 1)
                    );
                    getView().finishPageTurn(offsetX, offsetY);
                }
                break;
            }
        }
        // Every release ends in stopped, so stray moves before the next press do nothing.
        state = GestureState.stopped;
        return true;
    }

    @Override
    protected boolean onLongPressReleaseAction(Point point) {
        // Releasing after a long press ends the gesture and drops any selection it made.
        state = GestureState.stopped;
        if (!getView().getPageManager().selection.isEmpty())
            getView().clearSelection();
        getView().postInvalidate();
        return true;
    }

    @Override
    protected boolean onTapAction(Point point) {
        // Checks run in a fixed order: no activity returns false; a tap the view already consumed
        // returns true; a bookmark under the point opens its dialog; a tap the view handles
        // returns true; any other tap goes to the action registry with the link found there.
        AbstractPageRenderer renderer = getView().getCurrentPage();
        PointF pagePoint = getView().zoomState.toContentPoint(point, renderer);

        renderer.findSectionAt(pagePoint);


        BaseBookActivity activity = getView().getActivity();
        if (activity == null)
            return false;
        if (getView().isTapConsumed())
            return true;

        // Bookmarks are looked up at the zoom-mapped page point.
        Bookmark bookmark = renderer.findBookmarkAt(pagePoint);
        if (bookmark != null) {
            activity.showBookmarkDialog(bookmark);
            return true;
        }
        if (getView().isTapHandled())
            return true;

        // The link lookup gets the raw screen point, not the page point used above.
        final String rawLink = LinkFinder.get(activity).findLinkAt(new PointF(point), getView());

        return activity.actionRegistry.run(rawLink);
    }

    @Override
    public boolean onScale(ScaleGestureDetector detector) {
        // The factor multiplies the current scale on each event, so steps add up during one pinch;
        // the zoom limits are applied before the pivot is computed.
        getView().zoomState.scale *= detector.getScaleFactor();
        getView().updateZoomLimits();
        if (getView().zoomState.scale == 1.0f) {
            // Exactly 1.0 means unzoomed, so the pivot returns to the view's minimum fixed
            // position.
            getView().zoomState.pivot.set(getView().getMinFixedX(), getView().getMinFixedY());
        } else {

            AbstractPageRenderer renderer = getView().getCurrentPage();
            // Keep the focus point of the gesture at the same place on the page.
            float oldSubPageX = (startOffset.x * (startScale - 1f)) / startScale;
            float
                    oldFocusPointX = (oldSubPageX + (focusPoint.x - renderer.getLeftOffset()) / startScale);
            float focusShiftX = (oldFocusPointX * (getView().zoomState.scale - startScale)
                    + (startScale * oldSubPageX)) / getView().zoomState.scale;
            float oldSubPageY = (startOffset.y * (startScale - 1f)) / startScale;
            float oldFocusPointY = (oldSubPageY + (focusPoint.y - renderer.getTopOffset()) / startScale);
            float focusShiftY = (oldFocusPointY * (getView().zoomState.scale - startScale)
                    + (startScale * oldSubPageY)) / getView().zoomState.scale;

            getView().zoomState.pivot.set((focusShiftX / (getView().zoomState.scale - 1f)) * getView().zoomState.scale,
                    (focusShiftY / (getView().zoomState.scale - 1f)) * getView().zoomState.scale);
        }
        // Scale 1.5 shows "150%"; the indicator's first value is written as 0, which onScaleBegin
        // requires before another pinch may start.
        getView().zoomIndicator = new MutableIntPair(0,Math.round(getView().zoomState.scale * 100f));
        getView().refreshViewport();
        getView().showToast(Math.round(getView().zoomState.scale * 100f) + "%");
        getView().postInvalidate();
        return true;
    }

    @Override
    public boolean onScaleBegin(ScaleGestureDetector detector) {
        // A pinch is refused while the view blocks scaling or the indicator's first value is not
        // 0.
        if (getView().isScaleBlocked())
            return false;
        if (getView().zoomIndicator.first != 0)
            return false;
        stopGesture();
        getView().getCurrentPage();
        focusPoint.set(detector.getFocusX(), detector.getFocusY());
        startScale = getView().zoomState.scale;
        // These values are captured once per pinch, and every onScale computes from them, not from
        // the previous step.
        startOffset.set(getView().zoomState.pivot);
        return true;
    }

    @Override
    public void onScaleEnd(ScaleGestureDetector detector) {
        // The gesture is finished only when the pinch changed the scale; the view is redrawn
        // either way.
        if (startScale != getView().zoomState.scale) {
            getView().finishGesture();
        }
        getView().postInvalidate();
    }

    /**
     * The constructor takes a PluginView, so the widget is cast back to that type.
     */
    public PluginView getView() {
        return (PluginView) super.getWidget();
    }
}
