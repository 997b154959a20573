/*
 * Turns gesture-detector callbacks and raw touch events from a ReaderView into point-based actions
 * that subclasses implement. The ReaderGestureListener callbacks set volatile flags, and
 * handleTouch reads those flags on up, cancel and move events to pick a release, tap, drag or
 * scroll action. A long press records its point and whether the subclass accepted it. Moves after
 * a long press must pass the touch slop before they act. resetState clears the show-press flag and
 * the widget's corner point together.
 */
package gesture;

import android.graphics.Point;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import org.zenvovel.widget.ReaderGestureListener;
import org.zenvovel.widget.ReaderView;

import androidx.core.graphics.Insets;

public abstract class TouchGestureHandler extends ReaderGestureListener {
    /**
     * These flags are shared between the gesture callbacks and handleTouch; volatile makes a write
     * from one visible to the other on any thread.
     */
    private volatile boolean showPressed = false;
    private volatile boolean longPressHandled = false;
    private volatile Point longPressPoint = null;
    private volatile boolean movedPastSlop = false;

    private final ReaderView widget;

    protected TouchGestureHandler(ReaderView widget) {
        super();
        this.widget = widget;
    }

    private static Point toPoint(MotionEvent event) {
        return new Point(Math.round(event.getX()), Math.round(event.getY()));
    }

    /**
     * Undoes onShowPress: clears its flag and passes null as the widget's corner point.
     */
    private void resetState() {
        showPressed = false;
        getWidget().setCornerPoint(null);
    }

    @Override
    protected void handleTouch(MotionEvent event) {
        final Point point = toPoint(event);
        switch (event.getAction()) {
            // After a long press, release goes to the long-press handler if the subclass accepted
            // it, else to a tap if a show-press came first, else to a plain up. Without a long
            // press it is always a plain up.
            case MotionEvent.ACTION_UP:
                if (longPressPoint != null) {
                    longPressPoint = null;
                    if (longPressHandled) {
                        onLongPressReleaseAction(point);
                    } else if (showPressed) {
                        onTapAction(point);
                    } else {
                        onUpAction(point);
                    }
                } else {
                    onUpAction(point);
                }
                resetState();
                break;
            case MotionEvent.ACTION_CANCEL:
                // Dropping the long-press point makes later moves do nothing until the next long
                // press.
                longPressPoint = null;
                resetState();
                stopGesture();
                break;
            case MotionEvent.ACTION_MOVE:
                // Moves act here only after a long press; other drags reach onScrollAction through
                // onScroll.
                final Point start = longPressPoint;
                if (start != null) {
                    if (!movedPastSlop) {
                        final int threshold =
                                ViewConfiguration.get(getWidget().getContext()).getScaledTouchSlop();
                        // Example with a slop of 8: from start (100,100), a move to (105,107) is
                        // ignored, while (109,100) sets movedPastSlop, so later moves skip this
                        // check until onLongPress clears it.
                        if (Math.abs(point.x - start.x) <= threshold
                                && Math.abs(point.y - start.y) <= threshold) {
                            break;
                        }
                        movedPastSlop = true;
                    }
                    resetState();
                    // A long press the subclass accepted turns moves into drags; otherwise they
                    // are scrolls.
                    if (longPressHandled) {
                        onDragAction(point);
                    } else {
                        onScrollAction(point);
                    }
                }
                break;
        }
    }

    public ReaderView getWidget() {
        return widget;
    }

    protected abstract boolean canDoubleTap();

    protected abstract boolean onDoubleTapAction(Point point);
    protected abstract boolean stopGesture();
    protected abstract boolean onTapAction(Point point);
    protected abstract boolean onScrollAction(Point point);
    protected abstract boolean onDragAction(Point point);
    protected abstract boolean onDownAction(Point point);
    protected abstract boolean onUpAction(Point point);
    protected abstract boolean onLongPressAction(Point point);
    protected abstract boolean onLongPressReleaseAction(Point point);

    @Override
    public boolean onDoubleTap(MotionEvent event) {
        if (canDoubleTap()) {
            onDoubleTapAction(toPoint(event));
        }
        return true;
    }

    @Override
    public boolean onSingleTapConfirmed(MotionEvent event) {
        if (canDoubleTap()) {
            onTapAction(toPoint(event));
        }
        return true;
    }

    @Override
    public boolean onSingleTapUp(MotionEvent event) {
        resetState();
        // With double taps off the tap is reported here at once; with them on,
        // onSingleTapConfirmed reports it instead.
        if (!canDoubleTap()) {
            onTapAction(toPoint(event));
        }
        return true;
    }

    @Override
    public boolean onDown(MotionEvent event) {
        final Point point = toPoint(event);
        final Insets insets = getWidget().systemGestureInsets;
        // Touches above the top inset or below height minus the bottom inset return false without
        // calling onDownAction. For example, with height 2000 and bottom inset 48, y 1960 is past
        // 1952 and is ignored.
        if (insets != null && (point.y < insets.top
                || point.y > getWidget().getHeight() - insets.bottom)) {
            return false;
        } else {
            return onDownAction(toPoint(event));
        }
    }

    @Override
    public void onShowPress(MotionEvent event) {
        showPressed = true;
        getWidget().setCornerPoint(toPoint(event));
    }

    @Override
    public void onLongPress(MotionEvent event) {
        // Records the start point used by the moves and release in handleTouch. movedPastSlop is
        // cleared so each long press gets a fresh slop check.
        longPressPoint = toPoint(event);
        longPressHandled = onLongPressAction(longPressPoint);
        movedPastSlop = false;
    }

    @Override
    public boolean onScroll(MotionEvent start, MotionEvent current, float dX, float dY) {
        // Scrolling clears any show-press state before forwarding the current position.
        resetState();
        return onScrollAction(toPoint(current));
    }
}
