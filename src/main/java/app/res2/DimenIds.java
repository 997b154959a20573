/*
 * Holds three integer identifiers as mutable static fields, not constants.
 */
package app.res2;

public abstract class DimenIds {
    public static int firstId = 2130968621;
    public static int secondId = 2130969183;
    public static int thirdId = 2130969418;
}
