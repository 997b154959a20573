/*
 * Holds fifteen string resource ids as public static int fields of an abstract class; since the
 * fields are not final, any code can reassign them at runtime.
 */
package app.resourceids;

/** Generated string resource ids of the app. */
public abstract class StringResourceIds {
    /**
     * Values rise by one per field from here, except that stringId9 is two above stringId8.
     */
    public static int stringId1 = 2131755084;
    public static int stringId2 = 2131755085;
    public static int stringId3 = 2131755086;
    public static int stringId4 = 2131755087;
    public static int stringId5 = 2131755088;
    public static int stringId6 = 2131755089;
    public static int stringId7 = 2131755090;
    public static int stringId8 = 2131755091;
    public static int stringId9 = 2131755093;
    public static int stringId10 = 2131755094;
    public static int stringId11 = 2131755095;
    public static int stringId12 = 2131755096;
    public static int stringId13 = 2131755097;
    public static int stringId14 = 2131755098;
    public static int stringId15 = 2131755099;
}
