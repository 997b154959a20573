/*
 * Holds one non-final public static int, dimenA.
 */
package res;

public abstract class DimenIds {

    public static int      dimenA					= 2131361843;

}
