/*
 * Holds one integer id constant in a public static field that is not final.
 */
package app.plugin.res;

public abstract class DimenIds {
    public static int dimenMarginId = 2131755459;
}
