/*
 * Two public, non-final static int fields holding fixed identifier values.
 */
package app.res;

public abstract class DrawableIds {
  public static int drawableIdA = 2131230943;
  public static int drawableIdB = 2131231059;
}
