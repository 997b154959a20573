/*
 * Public static int fields, stringIdA through stringIdW, each holding a fixed identifier value.
 * Because they are not final, they are not compile-time constants: readers see the current value
 * at run time, and any code can reassign them. The values are unique and ascending, with gaps.
 */
package app.plugin.res2;

public abstract class StringResources {
  public static int stringIdA = 2131755047;
  public static int stringIdB = 2131755200;
  public static int stringIdC = 2131755201;
  public static int stringIdD = 2131755202;
  public static int stringIdE = 2131755203;
  public static int stringIdF = 2131755205;
  public static int stringIdG = 2131755206;
  public static int stringIdH = 2131755207;
  public static int stringIdI = 2131755208;
  public static int stringIdJ = 2131755209;
  public static int stringIdK = 2131755212;
  public static int stringIdL = 2131755213;
  public static int stringIdM = 2131755214;
  public static int stringIdN = 2131755215;
  public static int stringIdO = 2131755230;
  public static int stringIdP = 2131755232;
  public static int stringIdQ = 2131755397;
  public static int stringIdR = 2131755398;
  public static int stringIdS = 2131755427;
  public static int stringIdT = 2131755466;
  public static int stringIdU = 2131755470;
  public static int stringIdV = 2131755471;
  public static int stringIdW = 2131755472;
}
