/*
 * Names integer ids of color resources as static fields of an abstract class that serves only as a
 * namespace. The fields are not final, so they are not compile-time constants: they cannot label
 * switch cases, and every read fetches the current value.
 */
package app.res;

public abstract class ColorRes {
    public static int black         = 0x7f060021;
    public static int black_32      = 0x7f060022;
    public static int black_64      = 0x7f060023;
    public static int color_line    = 0x7f06003e;
    public static int color_primary = 0x7f06003f;
    public static int color_primary_click = 0x7f060040;
    public static int hh_gray             = 0x7f060091;
    public static int purple_200          = 0x7f06036a;
    public static int purple_500          = 0x7f06036b;
    public static int purple_700          = 0x7f06036c;
    public static int teal_200            = 0x7f0603a8;
    public static int teal_700            = 0x7f0603a9;
    public static int text_color_click    = 0x7f0603aa;
    public static int text_color_focus    = 0x7f0603ab;
    public static int text_color_link     = 0x7f0603ac;
    public static int white               = 0x7f0603b0;
}
