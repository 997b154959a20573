/*
 * Eighteen named int values, layoutA through layoutR, held as non-final public static fields that
 * rise strictly with the letter, so each value is distinct.
 */
package res;

public abstract class LayoutIds {

    /**
     * Any code may assign a new value to these fields, and later reads through the class then see
     * it.
     */
    public static int      layoutA				= 2131492909;
    public static int      layoutB				= 2131492910;
    public static int      layoutC				= 2131492911;
    public static int      layoutD				= 2131492942;
    public static int      layoutE				= 2131492943;
    public static int      layoutF				= 2131492944;
    public static int      layoutG				= 2131492946;
    public static int      layoutH				= 2131492947;
    public static int      layoutI				= 2131492948;
    public static int      layoutJ				= 2131492964;
    public static int      layoutK				= 2131492965;
    public static int      layoutL				= 2131492966;
    public static int      layoutM				= 2131492968;
    public static int      layoutN				= 2131492970;
    public static int      layoutO				= 2131492973;
    public static int      layoutP				= 2131492974;
    public static int      layoutQ				= 2131492979;
    public static int      layoutR				= 2131492980;

}
