package app.ids;

/**
 * Field is not final, so callers read it at runtime rather than inlining the value.
 */
public abstract class ResourceIds {
    /** View tag id under which the ViewTree lifecycle owner is stored. */
    public static int view_tree_lifecycle_owner = 2131297184;

}
