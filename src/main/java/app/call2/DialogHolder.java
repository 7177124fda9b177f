package app.call2;

/**
 * One row of HomeMenuController's list bottom sheet: the text it shows.
 */
public final class DialogHolder {
    public String text;
}
