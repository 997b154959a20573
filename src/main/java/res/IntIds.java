/*
 * Holds 43 named int values as non-final public static fields: 26 intLower fields A through Z and
 * 17 intUpper fields A through Q. They rise strictly in that order, so no two share a value.
 */
package res;

public abstract class IntIds {

    /**
     * Because these are not final, a switch cannot use them as case labels, and a value compared
     * against them must be tested with if and ==. An assignment on one thread is not guaranteed
     * visible to another without synchronization.
     */
    public static int      intLowerA				= 2131296350;
    public static int      intLowerB				= 2131296362;
    public static int      intLowerC				= 2131296364;
    public static int      intLowerD				= 2131296381;
    public static int      intLowerE				= 2131296405;
    public static int      intLowerF				= 2131296406;
    public static int      intLowerG				= 2131296492;
    public static int      intLowerH				= 2131296514;
    public static int      intLowerI				= 2131296554;
    public static int      intLowerJ				= 2131296555;
    public static int      intLowerK				= 2131296556;
    public static int      intLowerL				= 2131296559;
    public static int      intLowerM				= 2131296561;
    public static int      intLowerN				= 2131296562;
    public static int      intLowerO				= 2131296564;
    public static int      intLowerP				= 2131296571;
    public static int      intLowerQ				= 2131296582;
    public static int      intLowerR				= 2131296584;
    public static int      intLowerS				= 2131296585;
    public static int      intLowerT				= 2131296586;
    public static int      intLowerU				= 2131296587;
    public static int      intLowerV				= 2131296590;
    public static int      intLowerW				= 2131296591;
    public static int      intLowerX				= 2131296592;
    public static int      intLowerY				= 2131296593;
    public static int      intLowerZ				= 2131296594;

    /**
     * intUpperA starts three above intLowerZ, so every intUpper value exceeds every intLower one.
     */
    public static int      intUpperA				= 2131296597;
    public static int      intUpperB				= 2131296598;
    public static int      intUpperC				= 2131296604;
    public static int      intUpperD				= 2131296606;
    public static int      intUpperE				= 2131296610;
    public static int      intUpperF				= 2131296732;
    public static int      intUpperG				= 2131296741;
    public static int      intUpperH				= 2131296742;
    public static int      intUpperI				= 2131296790;
    public static int      intUpperJ				= 2131296791;
    public static int      intUpperK				= 2131296793;
    public static int      intUpperL				= 2131296794;
    public static int      intUpperM				= 2131296795;
    public static int      intUpperN				= 2131296796;
    public static int      intUpperO				= 2131296797;
    public static int      intUpperP				= 2131296798;
    public static int      intUpperQ				= 2131296829;

}
