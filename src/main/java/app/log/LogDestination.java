package app.log;

/** Where the logger's lines go (LogWriter prints them to logcat). */
public interface LogDestination {
    void log(int level, String tag, String message);
}
