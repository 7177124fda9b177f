/*
 * Holds the integer resource ids of theme and layout attributes used by coordinator layout and
 * font loading code, one static field per attribute name.
 */
package app.resources;

public abstract class AttrIds {
    /**
     * The fields are static but not final, so they can be reassigned at run time, and any code
     * reading them gets whatever value was last assigned.
     */
    public static int alpha = 0x7f04003b;
    public static int coordinatorLayoutStyle = 0x7f040158;
    public static int font = 0x7f04020a;
    public static int fontProviderAuthority = 0x7f04020c;
    public static int fontProviderCerts = 0x7f04020d;
    public static int fontProviderFetchStrategy = 0x7f04020e;
    public static int fontProviderFetchTimeout = 0x7f04020f;
    public static int fontProviderPackage = 0x7f040210;
    public static int fontProviderQuery = 0x7f040211;
    public static int fontStyle = 0x7f040213;
    public static int fontVariationSettings = 0x7f040214;
    public static int fontWeight = 0x7f040215;
    public static int keylines = 0x7f0402d5;
    public static int layout_anchor = 0x7f0402e1;
    public static int layout_anchorGravity = 0x7f0402e2;
    public static int layout_behavior = 0x7f0402e3;
    public static int layout_dodgeInsetEdges = 0x7f040314;
    public static int layout_insetEdge = 0x7f04031e;
    public static int layout_keyline = 0x7f04031f;
    public static int statusBarBackground = 0x7f04056c;
    public static int ttcIndex = 0x7f040635;
}
