/*
 * Static logging front end that forwards every call to one shared CallbackWrapper. info, debug and
 * error map to priorities 4, 3 and 6, the android.util.Log values for INFO, DEBUG and ERROR.
 */
package app.log;

import java.util.Arrays;

public abstract class Logger {
    public static final CallbackWrapper logger = new CallbackWrapper(0);
    
    public static void info(String message, Object... args) {
        // Format arguments are passed to logToAll unchanged.
        logger.logToAll(4, message, args);
    }
    
    public static void debug(String s) {
        String message;
        // A null message is logged as the text "null" instead of failing.
        if (s == null) {
            message = "null";
        } else {
            // Arrays are printed element by element
            Object value = s;
            // Values that are not arrays use toString(), which for a String returns the string
            // itself.
            message = !value.getClass().isArray() ? value.toString()
                    : value instanceof boolean[] ? Arrays.toString((boolean[]) value)
                    : value instanceof byte[] ? Arrays.toString((byte[]) value)
                    : value instanceof char[] ? Arrays.toString((char[]) value)
                    : value instanceof short[] ? Arrays.toString((short[]) value)
                    : value instanceof int[] ? Arrays.toString((int[]) value)
                    : value instanceof long[] ? Arrays.toString((long[]) value)
                    : value instanceof float[] ? Arrays.toString((float[]) value)
                    : value instanceof double[] ? Arrays.toString((double[]) value)
                    : value instanceof Object[] ? Arrays.deepToString((Object[]) value)
                    : "Couldn't find a correct type for the object";
        }
        // Unlike info and error, debug passes no format arguments.
        logger.logToAll(3, message);
    }

    public static void error(String message, Object... args) {
        logger.logToAll(6, message, args);
    }
}
