/*
 * Holds integer identifiers as public static fields that are not final, so each read gets the
 * current value. The values form runs of consecutive integers.
 */
package app.res2;

public abstract class ViewIds {
    /**
     * resIdA through resIdG are consecutive, and resIdA is exactly one more than resIdLowerZ, so
     * the lowercase run leads straight into this one.
     */
    public static int resIdA = 2131296297;
    public static int resIdB = 2131296298;
    public static int resIdC = 2131296299;
    public static int resIdD = 2131296300;
    public static int resIdE = 2131296301;
    public static int resIdF = 2131296302;
    public static int resIdG = 2131296303;
    /**
     * Starts a second run, well above resIdG, that continues consecutively through resIdQ.
     */
    public static int resIdH = 2131296768;
    public static int resIdI = 2131296769;
    public static int resIdJ = 2131296770;
    public static int resIdK = 2131296771;
    public static int resIdL = 2131296772;
    public static int resIdM = 2131296773;
    public static int resIdN = 2131296774;
    public static int resIdO = 2131296775;
    public static int resIdP = 2131296776;
    public static int resIdQ = 2131296777;
    /**
     * Skips two values after resIdQ, then runs consecutively through resIdT.
     */
    public static int resIdR = 2131296780;
    public static int resIdS = 2131296781;
    public static int resIdT = 2131296782;
    /**
     * resIdLowerA through resIdLowerZ are 26 consecutive values in alphabetical order, so each
     * letter's value is resIdLowerA plus its offset; for example, resIdLowerC is two more than
     * resIdLowerA.
     */
    public static int resIdLowerA = 2131296271;
    public static int resIdLowerB = 2131296272;
    public static int resIdLowerC = 2131296273;
    public static int resIdLowerD = 2131296274;
    public static int resIdLowerE = 2131296275;
    public static int resIdLowerF = 2131296276;
    public static int resIdLowerG = 2131296277;
    public static int resIdLowerH = 2131296278;
    public static int resIdLowerI = 2131296279;
    public static int resIdLowerJ = 2131296280;
    public static int resIdLowerK = 2131296281;
    public static int resIdLowerL = 2131296282;
    public static int resIdLowerM = 2131296283;
    public static int resIdLowerN = 2131296284;
    public static int resIdLowerO = 2131296285;
    public static int resIdLowerP = 2131296286;
    public static int resIdLowerQ = 2131296287;
    public static int resIdLowerR = 2131296288;
    public static int resIdLowerS = 2131296289;
    public static int resIdLowerT = 2131296290;
    public static int resIdLowerU = 2131296291;
    public static int resIdLowerV = 2131296292;
    public static int resIdLowerW = 2131296293;
    public static int resIdLowerX = 2131296294;
    public static int resIdLowerY = 2131296295;
    public static int resIdLowerZ = 2131296296;
}
