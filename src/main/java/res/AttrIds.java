/*
 * Holds 51 named int values as public static fields of an abstract class: 26 attrLower fields A
 * through Z and 25 attrUpper fields A through Y.
 */
package res;

public abstract class AttrIds {

    /**
     * None is final, so none is a compile-time constant. Each use reads the field at run time, any
     * code can assign a new value, and the fields cannot serve as switch case labels. Without
     * volatile or a lock, an assignment made on one thread is not guaranteed to be seen by
     * another.
     */
    public static int      attrLowerA				= 2130968618;
    public static int      attrLowerB				= 2130968635;
    public static int      attrLowerC				= 2130968700;
    public static int      attrLowerD				= 2130968744;
    public static int      attrLowerE				= 2130968774;
    public static int      attrLowerF				= 2130968808;
    public static int      attrLowerG				= 2130968809;
    public static int      attrLowerH				= 2130968811;
    public static int      attrLowerI				= 2130968813;
    public static int      attrLowerJ				= 2130968818;
    public static int      attrLowerK				= 2130968828;
    public static int      attrLowerL				= 2130968837;
    public static int      attrLowerM				= 2130968845;
    public static int      attrLowerN				= 2130968853;
    public static int      attrLowerO				= 2130968978;
    public static int      attrLowerP				= 2130968980;
    public static int      attrLowerQ				= 2130968981;
    public static int      attrLowerR				= 2130968982;
    public static int      attrLowerS				= 2130969148;
    public static int      attrLowerT				= 2130969149;
    public static int      attrLowerU				= 2130969289;
    public static int      attrLowerV				= 2130969294;
    public static int      attrLowerW				= 2130969295;
    public static int      attrLowerX				= 2130969308;
    public static int      attrLowerY				= 2130969314;
    public static int      attrLowerZ				= 2130969316;

    /**
     * Values rise strictly from attrLowerA through attrUpperY, with every attrUpper value above
     * every attrLower one, so no two fields hold the same number.
     */
    public static int      attrUpperA				= 2130969330;
    public static int      attrUpperB				= 2130969378;
    public static int      attrUpperC				= 2130969382;
    public static int      attrUpperD				= 2130969384;
    public static int      attrUpperE				= 2130969385;
    public static int      attrUpperF				= 2130969386;
    public static int      attrUpperG				= 2130969387;
    public static int      attrUpperH				= 2130969388;
    public static int      attrUpperI				= 2130969392;
    public static int      attrUpperJ				= 2130969393;
    public static int      attrUpperK				= 2130969394;
    public static int      attrUpperL				= 2130969396;
    public static int      attrUpperM				= 2130969399;
    public static int      attrUpperN				= 2130969419;
    public static int      attrUpperO				= 2130969477;
    public static int      attrUpperP				= 2130969543;
    public static int      attrUpperQ				= 2130969545;
    public static int      attrUpperR				= 2130969566;
    public static int      attrUpperS				= 2130969567;
    public static int      attrUpperT				= 2130969568;
    public static int      attrUpperU				= 2130969653;
    public static int      attrUpperV				= 2130969679;
    public static int      attrUpperW				= 2130969683;
    public static int      attrUpperX				= 2130969733;
    public static int      attrUpperY				= 2130969737;

}
