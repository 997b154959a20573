/*
 * Holds three view ids as mutable static ints, set in the static initializer when the class is
 * initialized.
 */
package controls;

public abstract class ControlIds {

    public static int primaryButtonId;
    public static int secondaryButtonId;
    public static int tertiaryButtonId;

    static {
      primaryButtonId  = 2131296491;
      secondaryButtonId  = 2131296746;
      tertiaryButtonId  = 2131296841;
    }

}
