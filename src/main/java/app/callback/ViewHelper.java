package app.callback;

import android.content.Context;
import android.os.Vibrator;
import android.text.SpannableStringBuilder;
import android.text.Spanned;

import app.dialog.ProtocolLinkSpan;

import java.util.HashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * The SDK's shared state for requests and calls (video type, log tag, application context,
 * vibrator) and small view helpers.
 */
public final class ViewHelper {
    /** The video engine sent as videoType; e_2.addCommonParams falls back to "nim". */
    public static String sdkName;
    /** The app's extension text, sent as ext with every stat log. */
    public static String cachedTag;
    public static Context appContext;
    public static Vibrator vibrator;
    /** The screen that currently shows the SDK, if any. */
    public static Object current;

    private ViewHelper() {
    }

    public static String getPlatformName() {
        return "Android";
    }

    /** The headers every request starts from; the SDK adds none of its own. */
    public static HashMap<String, String> buildRequestHeaders() {
        return new HashMap<>();
    }

    /** Colours every match of pattern in text and makes it a link that runs onClick. */
    public static void highlightMatches(SpannableStringBuilder text, Pattern pattern, final int color,
                                        final Function0<Unit> onClick) {
        Matcher matcher = pattern.matcher(text);
        while (matcher.find()) {
            text.setSpan(new ProtocolLinkSpan(onClick, color), matcher.start(), matcher.end(),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
    }
}
