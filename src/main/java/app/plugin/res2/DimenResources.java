/*
 * Seven public static int fields holding fixed identifier values; they are not final, so any code
 * can reassign them.
 */
package app.plugin.res2;

public abstract class DimenResources {
  public static int dimenIdA = 2131492917;
  public static int dimenIdB = 2131492918;
  public static int dimenIdC = 2131492919;
  public static int dimenIdD = 2131492921;
  public static int dimenIdE = 2131492923;
  public static int dimenIdF = 2131492924;
  public static int dimenIdG = 2131492928;
}
