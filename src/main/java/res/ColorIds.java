/*
 * Eleven named int values, colorA through colorK, held as non-final public static fields. The
 * values rise strictly with the letter, and colorB through colorF are five consecutive integers.
 */
package res;

public abstract class ColorIds {

    public static int      colorA				= 2131099774;
    public static int      colorB				= 2131100422;
    public static int      colorC				= 2131100423;
    public static int      colorD				= 2131100424;
    public static int      colorE				= 2131100425;
    public static int      colorF				= 2131100426;
    public static int      colorG				= 2131100431;
    public static int      colorH				= 2131100456;
    public static int      colorI				= 2131100483;
    public static int      colorJ				= 2131100484;
    public static int      colorK				= 2131100487;

}
