/*
 * Holds 63 named int values as non-final public static fields: 26 drawableLower and 26
 * drawableUpper fields A through Z, plus 0-suffixed twins of drawableLowerA through
 * drawableLowerK.
 */
package res;

public abstract class DrawableIds {

    /**
     * Being static but not final, each field can be reassigned by any code. Because none is a
     * constant expression, callers read the current field value instead of a copy fixed when they
     * were compiled.
     */
    public static int      drawableLowerA		= 2131165296;
    /**
     * Each 0-suffixed twin holds a different number from its partner. The eleven twins hold the
     * largest values in the class, all above drawableUpperZ, and rise from A0 to K0.
     */
    public static int      drawableLowerA0		= 2131165938;
    public static int      drawableLowerB		= 2131165306;
    public static int      drawableLowerB0		= 2131165939;
    public static int      drawableLowerC		= 2131165321;
    public static int      drawableLowerC0		= 2131165940;
    public static int      drawableLowerD		= 2131165322;
    public static int      drawableLowerD0		= 2131165941;
    public static int      drawableLowerE		= 2131165328;
    public static int      drawableLowerE0		= 2131165942;
    public static int      drawableLowerF		= 2131165363;
    public static int      drawableLowerF0		= 2131165944;
    public static int      drawableLowerG		= 2131165364;
    public static int      drawableLowerG0		= 2131165957;
    public static int      drawableLowerH		= 2131165367;
    public static int      drawableLowerH0		= 2131165958;
    public static int      drawableLowerI		= 2131165368;
    public static int      drawableLowerI0		= 2131165959;
    public static int      drawableLowerJ		= 2131165369;
    public static int      drawableLowerJ0		= 2131165960;
    public static int      drawableLowerK		= 2131165428;
    public static int      drawableLowerK0		= 2131165965;
    public static int      drawableLowerL		= 2131165430;
    public static int      drawableLowerM		= 2131165432;
    public static int      drawableLowerN		= 2131165433;
    public static int      drawableLowerO		= 2131165524;
    public static int      drawableLowerP		= 2131165742;
    public static int      drawableLowerQ		= 2131165743;
    public static int      drawableLowerR		= 2131165744;
    public static int      drawableLowerS		= 2131165750;
    public static int      drawableLowerT		= 2131165758;
    public static int      drawableLowerU		= 2131165759;
    public static int      drawableLowerV		= 2131165760;
    public static int      drawableLowerW		= 2131165761;
    public static int      drawableLowerX		= 2131165762;
    public static int      drawableLowerY		= 2131165763;
    public static int      drawableLowerZ		= 2131165764;
    
    /**
     * drawableUpperA is one above drawableLowerZ, and the values keep rising through
     * drawableUpperZ. The unsuffixed fields therefore run strictly upward, and no value repeats
     * anywhere in the class.
     */
    public static int      drawableUpperA		= 2131165765;
    public static int      drawableUpperB		= 2131165766;
    public static int      drawableUpperC		= 2131165767;
    public static int      drawableUpperD		= 2131165771;
    public static int      drawableUpperE		= 2131165772;
    public static int      drawableUpperF		= 2131165773;
    public static int      drawableUpperG		= 2131165774;
    public static int      drawableUpperH		= 2131165775;
    public static int      drawableUpperI		= 2131165776;
    public static int      drawableUpperJ		= 2131165819;
    public static int      drawableUpperK		= 2131165820;
    public static int      drawableUpperL		= 2131165822;
    public static int      drawableUpperM		= 2131165826;
    public static int      drawableUpperN		= 2131165827;
    public static int      drawableUpperO		= 2131165828;
    public static int      drawableUpperP		= 2131165840;
    public static int      drawableUpperQ		= 2131165841;
    public static int      drawableUpperR		= 2131165842;
    public static int      drawableUpperS		= 2131165843;
    public static int      drawableUpperT		= 2131165844;
    public static int      drawableUpperU		= 2131165866;
    public static int      drawableUpperV		= 2131165868;
    public static int      drawableUpperW		= 2131165897;
    public static int      drawableUpperX		= 2131165931;
    public static int      drawableUpperY		= 2131165933;
    public static int      drawableUpperZ		= 2131165937;

}
