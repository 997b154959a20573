/*
 * Two public, non-final static int fields holding fixed identifier values.
 */
package app.res;

public abstract class StyleIds {
  public static int styleIdA = 2131755060;
  public static int styleIdB = 2131755062;

}
