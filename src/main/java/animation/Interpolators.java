/*
 * Helpers for animation interpolation, plus shared interpolator instances. Every lerp here
 * extrapolates linearly and has no clamp, except lerpClamped.
 */
package animation;

import android.animation.TimeInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.LinearInterpolator;

public abstract class Interpolators {
    public static final TimeInterpolator linearInterpolator = new LinearInterpolator();
    public static final TimeInterpolator overshootInterpolator = new U.b_2();
    public static final TimeInterpolator easeInterpolator = new U.a_2();
    public static final TimeInterpolator bounceInterpolator = new U.c_2();
    public static final TimeInterpolator decelerateInterpolator = new DecelerateInterpolator();

    /**
     * Returns f plus the fraction f3 of the span to f2, so lerp(10, 20, 0.25) is 12.5; f3 outside
     * 0..1 extrapolates past the ends.
     */
    public static float lerp(float f, float f2, float f3) {
        return ((f2 - f) * f3) + f;
    }

    /**
     * Maps f5 from the range f3..f4 onto f..f2, pinned at both ends, so lerpClamped(0, 100, 2, 6,
     * 3) is 25. The end checks run before the division, so equal f3 and f4 never divide by zero.
     */
    public static float lerpClamped(float f, float f2, float f3, float f4, float f5) {
        if (f5 <= f3) {
            return f;
        }
        if (f5 >= f4) {
            return f2;
        }
        return lerp(f, f2, (f5 - f3) / (f4 - f3));
    }

    /**
     * Only the step is rounded, so lerpInt(0, 10, 0.25) is 0 + round(2.5) = 3.
     */
    public static int lerpInt(int i, int i2, float f) {
        return i + Math.round((i2 - i) * f);
    }
}
