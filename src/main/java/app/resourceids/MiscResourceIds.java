package app.resourceids;

/** Generated resource ids of the app. */
public abstract class MiscResourceIds {
    /**
     * Mutable static field, so code elsewhere may reassign this id at runtime.
     */
    public static int resourceId = 2131230859;
}
