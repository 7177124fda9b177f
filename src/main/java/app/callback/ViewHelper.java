package app.callback;

import android.content.Context;
import android.os.Vibrator;
import android.text.SpannableStringBuilder;
import android.text.Spanned;

import android.text.TextUtils;

import app.common.CommonUtils;
import app.dialog.ProtocolLinkSpan;

import com.galmenix.android.sdk.tim.HhSdkUtils;
import com.netease.mobsecurity.interfacejni.SecurityCipher;

import config.AppConfig;

import java.util.HashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import app.internal.e_2;

import network.RequestQueue;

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

    private static RequestQueue queue;

    private ViewHelper() {
    }

    /** The one request queue of the SDK, started on first use. */
    public static synchronized RequestQueue getImInstance(Context context) {
        if (queue == null) {
            queue = HhSdkUtils.newRequestQueue(context.getApplicationContext());
        }
        return queue;
    }

    /**
     * The visit-record list page: the user's token query, encrypted as key (as for the record
     * detail page); all asks for every family member's records instead of the user's own.
     */
    public static String buildRecordListUrl(Context context, String token, boolean all) {
        if (TextUtils.isEmpty(token)) {
            return "error: token is null";
        }
        String query = CommonUtils.buildQueryString(e_2.addCommonParams(HhSdkUtils.createMap1(token, "updateUuid")));
        String key = new SecurityCipher(context).getWBEncryptString(query);
        String base = AppConfig.devMode ? "https://test.health-sdk.example/patient_web/#/" : "https://sec.health-sdk.example/patient_web/#/";
        return base + "record_list?key=" + key + (all ? "&all=1" : "");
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
