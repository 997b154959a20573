/*
 * A text view that takes its line height from its text appearance when neither its attributes nor
 * its style set one. The constructor wraps the context first. readLineHeightAttrs then checks a
 * boolean theme attribute that defaults to true, and if no line-height dimension resolves
 * directly, it looks up the appearance resource. From that resource, applyLineHeight reads a
 * primary line-height dimension, or a fallback one. setTextAppearance repeats this appearance step
 * on later calls, whether or not a direct value was set.
 */
package app.widget2;

import res.AttrIds;
import res.ResourceIds;

import app.compat.ThemeUtils;
import app.compat.TypedArrayUtils;
import app.theme.ContextThemeUtils;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.appcompat.widget.F_2;

public class LineHeightTextView extends F_2 {
    public LineHeightTextView(Context context, AttributeSet attributeSet) {
        // Uses the platform textViewStyle attribute as the default style.
        this(context, attributeSet, android.R.attr.textViewStyle);
    }

    public LineHeightTextView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        // super receives the context returned by ContextThemeUtils.wrap, and the line-height reads
        // that follow resolve through getContext().
        super(ContextThemeUtils.wrap(context, attributeSet, defStyleAttr, 0), attributeSet, defStyleAttr);
        // defStyleRes is passed as 0, matching the wrap call above.
        readLineHeightAttrs(attributeSet, defStyleAttr, 0);
    }

    private void applyLineHeight(Resources.Theme theme, int appearanceResId) {
        // Reads attributes from the appearance style itself, not from the view's AttributeSet, so
        // only values in that style count.
        TypedArray obtainStyledAttributes = theme.obtainStyledAttributes(appearanceResId, ResourceIds.textAppearanceAttrs);
        int readFirstIntAttr = readFirstIntAttr(getContext(), obtainStyledAttributes, ResourceIds.textAppearancePrimaryLineHeight, ResourceIds.textAppearanceFallbackLineHeight);
        // The array is recycled before applying, since it is not used again.
        obtainStyledAttributes.recycle();
        // A negative result means neither attribute resolved, so the current line height is kept.
        if (readFirstIntAttr >= 0) {
            setLineHeight(readFirstIntAttr);
        }
    }

    private static boolean shouldUseTheme(Context context) {
        // A missing attribute counts as true, so this stays on unless a theme turns it off.
        return ThemeUtils.resolveBoolean(context, AttrIds.lineHeightEnabled, true);
    }

    private static int getLineHeightResId(Resources.Theme theme, AttributeSet attributeSet, int defStyleAttr, int defStyleRes) {
        TypedArray obtainStyledAttributes = theme.obtainStyledAttributes(attributeSet, ResourceIds.textViewAttrs, defStyleAttr, defStyleRes);
        // Returns -1 when no appearance resource is set by the attributes, the style, or the
        // defaults.
        int resourceId = obtainStyledAttributes.getResourceId(ResourceIds.textViewTextAppearance, -1);
        obtainStyledAttributes.recycle();
        return resourceId;
    }

    private void readLineHeightAttrs(AttributeSet attributeSet, int defStyleAttr, int defStyleRes) {
        Context context = getContext();
        if (shouldUseTheme(context)) {
            Resources.Theme theme = context.getTheme();
            // A line height set directly on the view or its style wins, so the appearance is
            // consulted only when that is absent.
            if (!hasLineHeightAttr(context, theme, attributeSet, defStyleAttr, defStyleRes)) {
                int lineHeightResId = getLineHeightResId(theme, attributeSet, defStyleAttr, defStyleRes);
                if (lineHeightResId != -1) {
                    applyLineHeight(theme, lineHeightResId);
                }
            }
        }
    }

    // first non-negative dimension among the given attribute indexes, or -1
    private static int readFirstIntAttr(Context context, TypedArray typedArray, int... attrIndexes) {
        int value = -1;
        // Stops at the first index that gives a value of 0 or more; for example, a missing primary
        // (-1) and a fallback of 24 return 24.
        for (int index = 0; index < attrIndexes.length && value < 0; index++) {
            value = TypedArrayUtils.getDimensionPixelSize(context, typedArray, attrIndexes[index], -1);
        }
        return value;
    }

    private static boolean hasLineHeightAttr(Context context, Resources.Theme theme, AttributeSet attributeSet, int defStyleAttr, int defStyleRes) {
        TypedArray obtainStyledAttributes = theme.obtainStyledAttributes(attributeSet, ResourceIds.textViewAttrs, defStyleAttr, defStyleRes);
        int readFirstIntAttr = readFirstIntAttr(context, obtainStyledAttributes, ResourceIds.textViewPrimaryLineHeight, ResourceIds.textViewFallbackLineHeight);
        obtainStyledAttributes.recycle();
        // True when the primary or the fallback line-height attribute resolves from the view's
        // attributes or style.
        return readFirstIntAttr != -1;
    }

    @Override
    public void setTextAppearance(Context context, int resId) {
        // After super applies the appearance, any line height in the same resource replaces the
        // current one, even one set directly on the view.
        super.setTextAppearance(context, resId);
        if (shouldUseTheme(context)) {
            // Uses the theme of the passed context, which can differ from the view's own.
            applyLineHeight(context.getTheme(), resId);
        }
    }
}
