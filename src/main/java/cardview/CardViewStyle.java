/*
 * Non-final static int style resource ids for a base card style, the card style and its dark and
 * light variants.
 */
package cardview;

public abstract class CardViewStyle {



    public static int Base_CardView = 2131951646;
    public static int CardView = 2131951922;
    public static int CardView_Dark = 2131951923;
    public static int CardView_Light = 2131951924;


}
