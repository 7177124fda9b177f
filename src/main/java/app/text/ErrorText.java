package app.text;

/**
 * The "label + exception message" text that the log calls build: appends the message of
 * {@code e} to {@code label} and returns the whole text.
 */
public final class ErrorText {
    private ErrorText() {
    }

    public static String format(Throwable e, StringBuilder label) {
        label.append(e.getMessage());
        return label.toString();
    }
}
