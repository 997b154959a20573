/*
 * Twenty named int values, styleA through styleT, held as non-final public static fields. The
 * values rise strictly with the letter, so no two are equal.
 */
package res;

public abstract class StyleIds {

    /**
     * Since none is final, code anywhere can reassign one, and a switch cannot use them as case
     * labels.
     */
    public static int       styleA			= 2131820839;
    public static int       styleB			= 2131820929;
    public static int       styleC			= 2131821052;
    public static int       styleD			= 2131821397;
    public static int       styleE			= 2131821464;
    public static int       styleF			= 2131821471;
    public static int       styleG			= 2131821472;
    public static int       styleH			= 2131821614;
    public static int       styleI			= 2131821657;
    public static int       styleJ			= 2131821665;
    public static int       styleK			= 2131821677;
    public static int       styleL			= 2131821679;
    public static int       styleM			= 2131821689;
    public static int       styleN			= 2131821690;
    public static int       styleO			= 2131821697;
    public static int       styleP			= 2131821698;
    public static int       styleQ			= 2131821735;
    public static int       styleR			= 2131821757;
    public static int       styleS			= 2131821765;
    public static int       styleT			= 2131821769;

}
