/*
 * Holds 10 named int values, viewA through viewJ, as non-final public static fields whose values
 * rise strictly with the letter. viewD through viewF are consecutive integers.
 */
package res;

public abstract class ViewIds {

    public static int      viewA					= 2131230883;
    public static int      viewB					= 2131230992;
    public static int      viewC					= 2131230994;
    public static int      viewD					= 2131231005;
    public static int      viewE					= 2131231006;
    public static int      viewF					= 2131231007;
    public static int      viewG					= 2131231016;
    public static int      viewH					= 2131231017;
    public static int      viewI					= 2131231019;
    public static int      viewJ					= 2131231041;

}
