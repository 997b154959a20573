/*
 * Holds 26 named int values, stringA through stringZ, as non-final public static fields whose
 * values rise strictly with the letter, so none repeats.
 */
package res;

public abstract class StringIds {

    /**
     * As non-final static fields these are not inlined into callers at compile time: every read
     * takes the field's current value. Another thread is only guaranteed to see an assignment
     * after some synchronization.
     */
    public static int      stringA				= 2131755054;
    public static int      stringB				= 2131755076;
    public static int      stringC				= 2131755077;
    public static int      stringD				= 2131755078;
    public static int      stringE				= 2131755079;
    public static int      stringF				= 2131755119;
    public static int      stringG				= 2131755120;
    public static int      stringH				= 2131755303;
    public static int      stringI				= 2131755304;
    public static int      stringJ				= 2131755305;
    public static int      stringK				= 2131755329;
    public static int      stringL				= 2131755330;
    public static int      stringM				= 2131755331;
    public static int      stringN				= 2131755332;
    public static int      stringO				= 2131755345;
    public static int      stringP				= 2131755346;
    public static int      stringQ				= 2131755351;
    public static int      stringR				= 2131755352;
    public static int      stringS				= 2131755360;
    public static int      stringT				= 2131755367;
    public static int      stringU				= 2131755368;
    public static int      stringV				= 2131755369;
    public static int      stringW				= 2131755370;
    public static int      stringX				= 2131755371;
    public static int      stringY				= 2131755399;
    public static int      stringZ				= 2131755442;

}
