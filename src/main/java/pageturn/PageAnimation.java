/*
 * Provides the shared state machine and timing for page-turn effects. startDrag records the start
 * point; continueDrag tracks the finger, promotes the state once movement passes a threshold, and
 * keeps the last three points; finishDrag then decides forward or backward, derives a duration cap
 * from the fling, sets reversed and starts the subclass's animator. setPage starts a programmatic
 * turn instead. When the animator ends, finishAnimation commits the page through view.setPage and
 * caches a bitmap, which is drawn while terminatingScrolling lasts until reset. Subclasses share
 * startX/startY/currentX/currentY and supply positions, the animator, drawing and hit testing.
 */
package pageturn;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import java.util.LinkedList;
import java.util.List;

import preferences.AppPreferences;
import org.zenvovel.widget.AnimationProvider;
import org.zenvovel.widget.AnimationProvider.MovementType;
import org.zenvovel.widget.AnimationType;
import org.zenvovel.widget.ReaderView;
import app.util.DisplayInfo;
import reader.PageRef;
import reader.ScrollDirection;

public abstract class PageAnimation
    extends AnimationProvider
    implements Animator.AnimatorListener {
    private volatile Animator animator;
    private volatile Bitmap cachedBitmap;

    protected volatile ScrollDirection direction;
    /**
     * This chooses the edge or corner that initAnimationPositions starts from, and finishAnimation
     * clears it.
     */
    protected boolean reversed;
    /**
     * Despite its name, this holds a duration in milliseconds derived from the last drag, or -1
     * when there is none.
     */
    private float flingSpeed;

    protected int startX;
    protected int startY;
    protected int currentX;
    protected int currentY;

    /**
     * Holds at most the three latest drag points; they are used to estimate the fling.
     */
    private final List<TouchPoint> recentPoints = new LinkedList<>();

    private ScrollingState state = ScrollingState.noScrolling;

    private final Paint paint = new Paint();

    protected PageAnimation(ReaderView view) {
        super(view);
    }

    protected enum ScrollingState {
        noScrolling(MovementType.noMovement),
        startingManualScrolling(MovementType.noMovement),
        manualScrolling(MovementType.manualMovement),
        animatedScrollingForward(MovementType.autoMovement),
        animatedScrollingBackward(MovementType.autoMovement),
        terminatingScrolling(MovementType.autoMovement);

        public final MovementType movement;

        private ScrollingState(MovementType movement) {
            this.movement = movement;
        }
    }

    /**
     * Thresholds come from the display's scroll unit; for example, with a unit of 40 on a
     * horizontal turn, dY = 25 and dX = 10 give noScrolling because the drag runs across the axis,
     * while dX = 5 and dY = 0 give manualScrolling because 5 > 4.
     */
    private final ScrollingState computeScrollingState() {
        final int dX = Math.abs(startX - currentX);
        final int dY = Math.abs(startY - currentY);
        final int sensitivity = DisplayInfo.get(view.getContext()).scrollUnit();
        if (direction.isHorizontal) {
            if ((dY > sensitivity / 2) && (dY > dX)) {
                return ScrollingState.noScrolling;
            }
            if (dX > sensitivity / 10) {
                return ScrollingState.manualScrolling;
            } else {
                return ScrollingState.startingManualScrolling;
            }
        } else {
            if ((dX > sensitivity / 2) && (dX > dY)) {
                return ScrollingState.noScrolling;
            }
            if (dY > sensitivity / 10) {
                return ScrollingState.manualScrolling;
            } else {
                return ScrollingState.startingManualScrolling;
            }
        }
    }

    private void setDirection(ScrollDirection direction) {
        this.direction = direction;
    }

    @Override
    public final void reset() {
        cachedBitmap = null;
        state = ScrollingState.noScrolling;
    }

    @Override
    protected final void drawAnimation(Canvas canvas) {
        // The cached bitmap is used only while it is still usable; otherwise drawing falls through
        // to the normal turning frame.
        if (state == ScrollingState.terminatingScrolling) {
            final Bitmap bmp = cachedBitmap;
            if (bmp != null && !bmp.isRecycled()) {
                view.setDimmingForPaint(paint);
                canvas.drawBitmap(bmp, 0, 0, paint);
                return;
            }
        }
        applyDimming();
        drawTurningPages(canvas);
    }

    protected abstract void drawTurningPages(Canvas canvas);

    @Override
    public final MovementType getMovement() {
        return state.movement;
    }

    protected ScrollingState getScrollingState() {
        return state;
    }

    /**
     * This needs a set direction; for example, an offset of -540 on a width of 1080 gives 50.
     */
    @Override
    public final int getProgress() {
        final int base;
        if (direction.isHorizontal) {
            base = view.getWidth();
        } else {
            base = view.getMainAreaHeight();
        }
        return Math.abs(getScrollOffset()) * 100 / base;
    }

    protected int getScrollOffset() {
        final int x, y;
        if (direction.isHorizontal) {
            x = currentX;
            y = startX;
        } else {
            x = currentY;
            y = startY;
        }
        return x - y;
    }

    protected abstract void initAnimationPositions();

    @Override
    public final void continueDrag(int x, int y) {
        // Moves are ignored outside the two drag states, so a drag judged noScrolling stays inert
        // until the next startDrag.
        switch (state) {
            case manualScrolling:
                currentX = x;
                currentY = y;
                break;
            case startingManualScrolling:
                currentX = x;
                currentY = y;
                state = computeScrollingState();
                break;
            default:
                return;
        }
        recentPoints.add(new TouchPoint(currentX, currentY));
        if (recentPoints.size() > 3) {
            recentPoints.remove(0);
        }
    }

    @Override
    public final void finishDrag(int x, int y) {
        if (state != ScrollingState.manualScrolling) {
            return;
        }
        if (getPageAt(x, y) == PageRef.current) {
            return;
        }

        final int w = view.getWidth();
        final int h = view.getMainAreaHeight();

        // The threshold compares only the distance along the turn axis; for example, with a
        // threshold of 100, start 900 and x 700, the distance of 200 gives a forward turn.
        final int pos = direction.isHorizontal ? x : y;
        final int start = direction.isHorizontal ? startX : startY;

        final float pointerPosThreshold = AppPreferences.get(view.getContext()).pageTurnThreshold(view.getContext());
        final boolean pageShouldChange = Math.abs(pos - start) > pointerPosThreshold;

        state = pageShouldChange
            ? ScrollingState.animatedScrollingForward
            : ScrollingState.animatedScrollingBackward;
        // speed estimated from the oldest recorded touch point
        if (recentPoints.size() > 1) {
            final TouchPoint first = recentPoints.get(0);
            final TouchPoint last = new TouchPoint(x, y);

            final float timeInterval = last.timeMillis - first.timeMillis;
            final float space = (float) Math.hypot(
                last.posX - first.posX,
                last.posY - first.posY
            );
            // This is the time needed to cross half the view diagonal at the drag's recent pace:
            // 60 ms over 300 px with a 2000 px diagonal gives 60·2000/300/2 = 200 ms, and
            // max(space, 1) avoids dividing by zero.
            flingSpeed = timeInterval *
                (float) Math.hypot(w, h) /
                Math.max(space, 1f) /
                2f;
        } else {
            flingSpeed = -1;
        }
        recentPoints.clear();
        // The XOR flips the side when the page is released back, so reversed matches the way the
        // animation will actually travel.
        final boolean isRightMove =
            (getNextPage() == PageRef.previous) ^ pageShouldChange;
        switch (direction) {
            case up:
            case rightToLeft:
                reversed = isRightMove;
                break;
            case leftToRight:
            case down:
                reversed = !isRightMove;
                break;
        }
        startAnimation();
    }

    @Override
    public final void setPage(PageRef page) {
        // Requests made during an automatic animation are ignored.
        if (state.movement == MovementType.autoMovement) {
            return;
        }

        setDirection((ScrollDirection) AppPreferences.get(
            view.getContext()).autoScrollDirection.getValue());
        // This settles any leftover drag state before forcing a forward animation with no fling
        // cap.
        finishAnimation();
        state = ScrollingState.animatedScrollingForward;
        flingSpeed = -1;

        final boolean isForward = (page == PageRef.next);
        switch (direction) {
            case up:
            case rightToLeft:
                reversed = isForward;
                break;
            case leftToRight:
            case down:
                reversed = !isForward;
                break;
        }

        initAnimationPositions();
        startAnimation();
    }

    @Override
    public final void startDrag(int x, int y) {
        // A drag cannot start while an automatic animation runs; the axis comes from the
        // manual-scroll preference.
        if (state.movement == MovementType.autoMovement) {
            return;
        }
        setDirection((ScrollDirection) AppPreferences.get(
            view.getContext()).manualScrollDirection.getValue());
        state = ScrollingState.startingManualScrolling;
        startX = currentX = x;
        startY = currentY = y;
    }

    @Override
    public void onAnimationCancel(Animator animation) {
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        finishAnimation();
        view.postInvalidate();
    }

    @Override
    public void onAnimationRepeat(Animator animation) {
    }

    @Override
    public void onAnimationStart(Animator animation) {
    }

    @Override
    public final PageRef getNextPage() {
        return getPageAt(currentX, currentY);
    }

    @Override
    public final void finishAnimation() {
        switch (state) {
            // The next page's bitmap is captured before view.setPage, so the terminating frame
            // shows the arriving page.
            case animatedScrollingForward:
                state = ScrollingState.terminatingScrolling;
                cachedBitmap = getNextBitmap();
                view.setPage(getNextPage());
                break;
            case animatedScrollingBackward:
                state = ScrollingState.terminatingScrolling;
                cachedBitmap = getCurrentBitmap();
                view.setPage(PageRef.current);
                break;
            // Repeated calls do nothing until reset moves the state out of terminatingScrolling.
            case terminatingScrolling:
                return;
            default:
                state = ScrollingState.noScrolling;
                break;
        }
        // Listeners are removed so a finished animator cannot call back into this object.
        cleanupAnimator(animator);
        animator = null;
        reversed = false;
        recentPoints.clear();
    }

    private void startAnimation() {
        animator = createAnimator();
        // Registering this object means onAnimationEnd drives finishAnimation.
        animator.addListener(this);
        animator.start();
    }

    private void cleanupAnimator(Animator animator) {
        if (animator == null) {
            return;
        }
        animator.removeAllListeners();
        // AnimatorSet children are cleaned recursively, because the curl set holds two
        // ValueAnimators that each carry update listeners.
        if (animator instanceof ValueAnimator) {
            ((ValueAnimator) animator).removeAllUpdateListeners();
        } else if (animator instanceof AnimatorSet) {
            for (Animator child : ((AnimatorSet) animator).getChildAnimations()) {
                cleanupAnimator(child);
            }
        }
    }

    public static AnimationProvider createPageAnimation(
        ReaderView view,
        AnimationType type
    ) {
        switch (type) {
            // Unknown types fall back to NoAnimation.
            default:
                return new NoAnimation(view);
            case curl:
                return new CurlAnimation(view);
            case slide:
                return new SlideAnimation(view);
            case slideOldStyle:
                return new SlideOldStyleAnimation(view);
            case shift:
                return new ShiftAnimation(view);
        }
    }

    protected abstract Animator createAnimator();

    protected final void setAnimationDuration(Animator animator, float ratio) {
        // The base time is 250 ms at preference 8 and shrinks by a factor of 1.25 for each step
        // above it; for example, preference 10 gives 250/1.5625 = 160 ms.
        final int idx =
            AppPreferences.get(view.getContext()).animationSpeed.getValue() - 8;
        final double speed = 250 * Math.pow(1.25, -idx);
        final double time;
        // A fling time is clamped to between 42 ms and the preference time; for example, 200 ms
        // with a ratio of 1.75 gives a duration of 350 ms.
        if (flingSpeed >= 0) {
            time = Math.min(speed, Math.max(42.0, flingSpeed));
        } else {
            time = speed;
        }
        animator.setDuration(Math.round(time * ratio));
    }

    static class TouchPoint {
        final int posX;
        final int posY;
        final long timeMillis;

        TouchPoint(int x, int y) {
            posX = x;
            posY = y;
            // The timestamp is taken at construction, so the final point built in finishDrag is
            // stamped at release time.
            timeMillis = System.currentTimeMillis();
        }
    }
}
