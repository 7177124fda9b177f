/*
 * Log destination that writes each message to the Android log, using "NO_TAG" in place of a null
 * tag. printMultiline splits a message on the platform line separator and prefixes each line with
 * a vertical bar.
 */
package app.log;

import android.util.Log;

import app.common.MultiCallback;

public final class LogWriter implements LogDestination {
    public boolean enabled;
    public int minLevel;
    public Object config;

    public void printLine(int level, String tag, String line) {
        // getClass() on line and on config throws NullPointerException when either is null, before
        // anything is printed; a config that is not a MultiCallback throws ClassCastException.
        line.getClass();
        ((MultiCallback) this.config).getClass();
        Log.println(level, tag == null ? "NO_TAG" : tag, line);
    }

    @Override
    public void log(int level, String tag, String message) {
        printLine(level, tag, message);
    }

    public void printMultiline(int priority, String tag, String message) {
        message.getClass();
        // Splitting uses the platform line separator, so text that uses a different newline
        // sequence stays in one piece.
        for (String line : message.split(System.getProperty("line.separator"))) {
            printLine(priority, tag, "\u2502 " + line);
        }
    }
}
