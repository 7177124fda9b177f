/*
 * Gathers unrelated static helpers, plus abstract members that concrete subclasses implement.
 * Several builders assemble web-page URLs: buildBaseUrl or a fixed host picks the test or
 * production host from AppConfig.devMode, buildDefaultParams fills common query keys the URL
 * lacks, and appendQueryParams joins them onto the URL. The focus helpers compare a focused
 * rectangle with candidates along one of the four View.FOCUS_ directions, and isCandidateBetter
 * combines isInBeam, getGapInDirection and edge tests. The null checks throw a
 * NullPointerException whose stack trace trimStackTrace cuts so that it starts at the caller, and
 * the date helpers format timestamps in UTC through utcCalendar and utcFormat.
 * handleMemberSelection turns a tapped list position into a call, an add-member action or a toast,
 * and it is reached either directly or through selectMember after a user lookup.
 */
package app.internal;

import android.view.Gravity;
import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Environment;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.method.TransformationMethod;
import android.view.View;
import android.view.ViewAnimationUtils;
import android.view.ViewParent;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.WithHint;
import androidx.core.util.Pair;

import com.galmenix.android.sdk.StringResIds;
import com.galmenix.android.sdk.base.net.volley.AuthFailureError;
import com.galmenix.android.sdk.base.net.volley.NetworkError;
import com.galmenix.android.sdk.base.net.volley.NoConnectionError;
import com.galmenix.android.sdk.base.net.volley.ParseError;
import com.galmenix.android.sdk.base.net.volley.ServerError;
import com.galmenix.android.sdk.base.net.volley.TimeoutError;
import com.galmenix.android.sdk.base.net.volley.VolleyError;
import com.galmenix.android.sdk.log.LogConfig;
import com.galmenix.android.sdk.module.account.HHUserDC;
import com.galmenix.android.sdk.module.account.HHUserPro;
import com.galmenix.android.sdk.module.member.data.Members;
import com.galmenix.android.sdk.module.permission.PermissionUtils;
import com.galmenix.android.sdk.module.share.ShareManager;
import com.galmenix.android.sdk.module.video.VideoAct;
import com.galmenix.android.sdk.module.video.data.VideoApiRequest;
import com.galmenix.android.sdk.tim.HhSdkUtils;
import com.galmenix.android.sdk.tim.TimCallbackHub;

import app.callactions.CallActions;
import callback.CallStateManager;
import callback.DataCallback;
import app.common.CommonUtils;
import app.common.MultiCallback;
import config.AppConfig;
import app.callback.ViewHelper;
import app.log.Logger;
import com.galmenix.android.sdk.base.net.volley.toolbox.NetworkResponse;
import request.BaseRequest;
import R.CircularRevealWidget;
import com.google.android.material.circularreveal.CircularRevealWidget.RevealInfo;
import R.RevealInfoEvaluator;
import R.RevealInfoProperty;
import strings.StringRes;
import app.window.TextBuildersKt;

import java.io.File;
import java.lang.ref.WeakReference;
import androidx.constraintlayout.core.motion.utils.CurveFit;

import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.TimeZone;
import java.util.Set;

import kotlin.UninitializedPropertyAccessException;
import app.text.ErrorText;
import kotlin.time.DurationUnit;

public abstract class f_2 {
    /**
     * Public and mutable, shared by every caller through the class; it starts as true and nothing
     * in this class changes it.
     */
    public static boolean sdkEnabled = true;

    /**
     * When the first argument lies before the second in the step's direction, the second is pulled
     * back to the nearest value reachable from the first in whole steps; otherwise it is returned
     * unchanged. Each % result is shifted into 0..|step|-1 because Java's % keeps the sign of the
     * dividend.
     */
    public static int adjustEndToStep(int end, int start, int step) {
        if (step > 0) {
            if (end < start) {
                int result1 = start % step;
                int result2 = result1 < 0 ? result1 + step : result1;
                int result3 = end % step;
                int result4 = result3 < 0 ? result3 + step : result3;
                int result5 = (result2 - result4) % step;
                // Example: end 0, start 10, step 3 gives 10 mod 3 = 1 and 0 mod 3 = 0, a
                // difference of 1, so 10 becomes 9, the last of 0, 3, 6, 9. With end 1 the
                // residues match and 10 stays.
                start -= result5 < 0 ? result5 + step : result5;
            }
        } else if (step < 0) {
            if (end > start) {
                int result1 = end % -step;
                int result2 = result1 < 0 ? result1 + -step : result1;
                int result3 = start % -step;
                int result4 = result3 < 0 ? result3 + -step : result3;
                int result5 = (result2 - result4) % -step;
                // Mirror case for a negative step, measured with -step: end 10, start 0, step -3
                // gives 10 mod 3 = 1 and 0 mod 3 = 0, so start rises to 1, the last of 10, 7, 4,
                // 1.
                start += result5 < 0 ? result5 + -step : result5;
            }
        } else {
            // A zero step has no progression, so it is rejected before any % could divide by zero.
            throw new IllegalArgumentException("Step is zero.");
        }

        return start;
    }

    public static String buildMessageUrl(Context context) {
        // The message page path is joined to the host from buildBaseUrl; this URL has no query
        // part, so buildDefaultParams adds every key it knows.
        String url = buildBaseUrl("/hhsdk/#/pages/message/message");
        String uuid = CommonUtils.getUuid(context);
        HashMap params = buildDefaultParams(context, url);
        if (!TextUtils.isEmpty(uuid)) {
            // uuid and userToken are added only when non-empty; userToken may already be in the
            // map from buildDefaultParams, and this put replaces it with the same token read
            // again.
            params.put("uuid", uuid);
        }
        String userToken = CommonUtils.getToken(context);
        if (!TextUtils.isEmpty(userToken)) {
            params.put("userToken", userToken);
        }
        // HhSdkUtils.initTime is divided by 1000 with long division, so any remainder is dropped.
        long timeOffset = HhSdkUtils.initTime / 1000L;
        params.put("timeOffset", timeOffset);
        // Boolean flags are sent as 1 or 0, the same encoding used for allowAddNewMem below.
        boolean showShareToWXMiniProgram = ShareManager.getInstance(context).isWxShareAvailable() ? true : false;
        params.put("showShareToWXMiniProgram", showShareToWXMiniProgram ? 1 : 0);
        params.put("allowAddNewMem", AppConfig.enableAddMember ? 1 : 0);
        // appendQueryParams passes the map through e_2.addCommonParams before it becomes the query
        // string.
        String result = appendQueryParams(url, params);
        return result;
    }

    public static String getTempFilePath(Context context, String fileName) {
        File cacheDir = getCacheDirectory(context);
        String cacheAbsolutePath = cacheDir.getAbsolutePath();
        StringBuilder sb = new StringBuilder().append(cacheAbsolutePath);
        String separator = File.separator;
        // The temp folder sits directly under the directory returned by getCacheDirectory.
        String tempDir = TextBuildersKt.appendTwoStrings(sb, separator, "temp");
        File f = new File(tempDir);
        // mkdir makes only this one folder and its result is not checked; the method builds a path
        // string and never creates the file itself.
        if (!f.exists()) {
            f.mkdir();
        }

        String tempFilePath = tempDir + separator + fileName;
        return tempFilePath;
    }

    // The date picker's UTC helpers are private to Material: the same from public API.
    private static Calendar utcCalendar() {
        Calendar calendar = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
        // clear() zeroes every field, so nothing of the current time remains until callers set the
        // instant with setTimeInMillis.
        calendar.clear();
        return calendar;
    }

    private static android.icu.text.DateFormat utcFormat(String skeleton, Locale locale) {
        // A skeleton lists only the fields wanted, and ICU orders and punctuates them for the
        // locale. Forcing UTC keeps a midnight-UTC timestamp on its own day, whereas a zone behind
        // UTC would show the previous date.
        android.icu.text.DateFormat format = android.icu.text.DateFormat.getInstanceForSkeleton(skeleton, locale);
        format.setTimeZone(android.icu.util.TimeZone.getTimeZone("UTC"));
        return format;
    }

    public static String formatDateMedium(long timeInMillis, Locale locale) {
        // yMMMd asks for year, abbreviated month and day; a new formatter is built on every call.
        String dateText = utcFormat("yMMMd", locale).format(new Date(timeInMillis));
        return dateText;
    }

    /**
     * Tests whether candidateRect lies in the given direction from focusedRect. For FOCUS_LEFT,
     * the candidate's right edge must sit left of the focused right edge, or at or left of the
     * focused left edge, and its left edge must sit strictly left of the focused left edge; the
     * other directions mirror this.
     */
    public static boolean isCandidateInDirection(int direction, Rect focusedRect, Rect candidateRect) {
        boolean result;
        switch (direction) {
            case View.FOCUS_LEFT:
                result = (focusedRect.right > candidateRect.right || focusedRect.left >= candidateRect.right)
                        && focusedRect.left > candidateRect.left;
                break;
            case View.FOCUS_UP:
                result = (focusedRect.bottom > candidateRect.bottom || focusedRect.top >= candidateRect.bottom)
                        && focusedRect.top > candidateRect.top;
                break;
            case View.FOCUS_RIGHT:
                result = (focusedRect.left < candidateRect.left || focusedRect.right <= candidateRect.left)
                        && focusedRect.right < candidateRect.right;
                break;
            case View.FOCUS_DOWN:
                result = (focusedRect.top < candidateRect.top || focusedRect.bottom <= candidateRect.top)
                        && focusedRect.bottom < candidateRect.bottom;
                break;
            default:
                throw new IllegalArgumentException("direction must be one of {FOCUS_UP, FOCUS_DOWN, FOCUS_LEFT, FOCUS_RIGHT}.");
        }

        return result;
    }

    /**
     * An input type of 0 is InputType.TYPE_NULL, so true means the field declares some kind of
     * text input.
     */
    public static boolean hasInputType(EditText editText) {
        boolean hasInputType = editText.getInputType() != 0;
        return hasInputType;
    }

    /**
     * Returns the empty space between the facing edges along the direction, clamped to 0 when the
     * rectangles touch or overlap. For FOCUS_DOWN, a focused bottom of 100 and a candidate top of
     * 130 give 30; a top of 90 gives 0.
     */
    public static int getGapInDirection(int direction, Rect focusedRect, Rect candidateRect) {
        int gap;
        switch (direction) {
            case View.FOCUS_DOWN:
                gap = Math.max(0, candidateRect.top - focusedRect.bottom);
                break;
            case View.FOCUS_UP:
                gap = Math.max(0, focusedRect.top - candidateRect.bottom);
                break;
            case View.FOCUS_RIGHT:
                gap = Math.max(0, candidateRect.left - focusedRect.right);
                break;
            case View.FOCUS_LEFT:
                gap = Math.max(0, focusedRect.left - candidateRect.right);
                break;
            default:
                throw new IllegalArgumentException("direction must be one of {FOCUS_UP, FOCUS_DOWN, FOCUS_LEFT, FOCUS_RIGHT}.");
        }

        return gap;
    }

    /**
     * Measures misalignment on the axis across the direction: vertical moves compare horizontal
     * centers, and horizontal moves compare vertical centers. Centers use integer halves, so a
     * width of 5 from left 0 gives a center of 2.
     */
    public static int getCenterDistanceInDirection(int direction, Rect focusedRect, Rect candidateRect) {
        int distance;
        switch (direction) {
            case View.FOCUS_DOWN:
            case View.FOCUS_UP:
                int focusRectCenterX = focusedRect.left + focusedRect.width() / 2;
                int candidateRectCenterX = candidateRect.left + candidateRect.width() / 2;
                distance = Math.abs(focusRectCenterX - candidateRectCenterX);
                break;
            case View.FOCUS_RIGHT:
            case View.FOCUS_LEFT:
                int focusRectCenterY = focusedRect.top + focusedRect.height() / 2;
                int candidateRectCenterY = candidateRect.top + candidateRect.height() / 2;
                distance = Math.abs(focusRectCenterY - candidateRectCenterY);
                break;
            default:
                throw new IllegalArgumentException("direction must be one of {FOCUS_UP, FOCUS_DOWN, FOCUS_LEFT, FOCUS_RIGHT}.");
        }

        return distance;
    }

    /**
     * Fills outAttrs.hintText from the nearest WithHint ancestor when the editor has no hint of
     * its own.
     */
    public static void applyHintToEditorInfo(final TextView textView,
                                             InputConnection ic,
                                             EditorInfo outAttrs) {
        // Nothing happens when no InputConnection was created or a hint is already set, so an
        // explicit hint is never overwritten.
        if (ic != null && outAttrs.hintText == null) {
            // The walk ends at the first ancestor that is not a View, which is the top of the
            // hierarchy; the first WithHint found wins even if its hint is null.
            for (ViewParent parent = textView.getParent(); parent instanceof View; parent = parent.getParent()) {
                if (parent instanceof WithHint) {
                    outAttrs.hintText = ((WithHint) parent).getHint();
                    return;
                }
            }
        }
    }


    /**
     * Removes every frame up to and including the last one whose class name equals className, so
     * the trace begins at the code that called into that class.
     */
    public static void trimStackTrace(RuntimeException exception,
                                      String className) {
        StackTraceElement[] stackTrace = exception.getStackTrace();
        int index = -1;
        int i = 0;
        for(int n = stackTrace.length; i < n; ++i) {
            StackTraceElement it = stackTrace[i];
            // There is no break, so index ends on the last match and every frame of the class is
            // removed. Frames [f_2, f_2, Caller] give index 1 and keep only Caller.
            if (className.equals(it.getClassName())) {
                index = i;
            }
        }

        // With no match, index stays -1 and becomes 0, leaving the trace whole.
        index += 1;
        exception.setStackTrace(Arrays.copyOfRange(stackTrace, index, stackTrace.length));
    }

    /**
     * Sends log parameters only when HhSdkUtils.isDev is false; in dev mode nothing is sent.
     */
    public static void sendLog(Context context, HashMap params) {
        if (!HhSdkUtils.isDev) {
            try {
                // The caller's map is changed in place: a non-empty ViewHelper.cachedTag is stored
                // under ext before sending.
                if (!TextUtils.isEmpty(ViewHelper.cachedTag)) {
                    params.put("ext", ViewHelper.cachedTag);
                }

                LogConfig logRequest = new LogConfig(params, null, 0);
                k_2.E(context, logRequest, null, null);
            } catch (Exception e) {
                Logger.error(e.getMessage());
            }
        }
    }

    public static void sendVideoMessage(VideoAct videoCallback,
                                        HashMap params,
                                        String json) {
        // The body is set after construction, as the JSON text encoded as UTF-8 bytes.
        BaseRequest request = new VideoApiRequest(params, null, 13);

        try {
            request.body = json.getBytes("UTF-8");
            Logger.error("send json:".concat(json));
        } catch (Exception e) {
            Logger.error(e.getMessage());
        }

        k_2.E(videoCallback, request, new MultiCallback(12), null);
    }

    /**
     * Maps each DurationUnit to a short symbol; microseconds use the ASCII us. The unit is checked
     * under the name <this>, so a null unit puts that name in the exception message.
     */
    public static final String durationUnitSymbol(DurationUnit unit) {
        checkNotNullParameter(unit, "<this>");
        String symbol;
        switch (unit) {
            case NANOSECONDS:
                symbol = "ns";
                break;
            case MICROSECONDS:
                symbol = "us";
                break;
            case MILLISECONDS:
                symbol = "ms";
                break;
            case SECONDS:
                symbol = "s";
                break;
            case MINUTES:
                symbol = "m";
                break;
            case HOURS:
                symbol = "h";
                break;
            case DAYS:
                symbol = "d";
                break;
            default:
                // Reached only for a constant outside the seven listed.
                throw new IllegalStateException(("Unknown unit: " + unit).toString());
        }

        return symbol;
    }

    /**
     * Always throws; there is no other path through it.
     */
    public static void throwReifiedUnsupported() {
        throw new UnsupportedOperationException("This function has a reified type parameter and thus can only be inlined at compilation time, not called directly.");
    }

    /**
     * Throws an UninitializedPropertyAccessException naming propertyName, with this class's frames
     * trimmed so the trace starts at the caller.
     */
    public static void throwUninitializedProperty(String propertyName) {
        UninitializedPropertyAccessException exception = new UninitializedPropertyAccessException("lateinit property " + propertyName + " has not been initialized");
        trimStackTrace(exception, f_2.class.getName());
        throw exception;
    }

    /**
     * Builds the shared query parameters for a URL and adds each key only when the URL's own query
     * lacks it, so values already in the URL win and no key is sent twice. Example: a URL with pid
     * in its query gets sdkProductId from here but no pid.
     */
    public static HashMap buildDefaultParams(Context context, String url) {
        Set<String> queryParameterNames = Uri.parse(url).getQueryParameterNames();
        HashMap params = new HashMap();
        // userToken is also left out when the stored token is empty.
        if (!queryParameterNames.contains("userToken")) {
            String userToken = CommonUtils.getToken(context);
            if (!TextUtils.isEmpty(userToken)) {
                params.put("userToken", userToken);
            }
        }

        if (!queryParameterNames.contains("app_version")) {
            params.put("app_version", HhSdkUtils.getLibraryVersion());
        }

        if (!queryParameterNames.contains("pid")) {
            // pid and sdkProductId both carry HhSdkUtils.getProductId().
            params.put("pid", HhSdkUtils.getProductId());
        }

        if (!queryParameterNames.contains("sdkProductId")) {
            params.put("sdkProductId", HhSdkUtils.getProductId());
        }

        if (!queryParameterNames.contains("actionSource")) {
            ViewHelper.getPlatformName();
            // actionSource always carries the literal Android.
            params.put("actionSource", "Android");
        }

        if (!queryParameterNames.contains("random")) {
            // The current time in milliseconds makes each built URL differ from the one before.
            String random = String.valueOf(System.currentTimeMillis());
            params.put("random", random);
        }

        String language = "zh";
        TextUtils.isEmpty(language);

        // language is put unconditionally, even when the URL already has one, and is always zh.
        params.put("language", language);
        return params;
    }


    public static String appendQueryParams(String url, HashMap params) {
        // A null or empty URL is returned as it is, without any parameters.
        if (TextUtils.isEmpty(url)) {
            return url;
        }

        String queryString = CommonUtils.buildQueryString(e_2.addCommonParams(params));
        // Uses & when the URL already holds a ?, and otherwise starts the query; for example,
        // a/b?x=1 plus y=2 gives a/b?x=1&y=2.
        String result = url.contains("?") ? url + "&" + queryString : url + "?" + queryString;
        return result;
    }

    public static boolean equalsNullSafe(Object obj1, Object obj2) {
        // Two nulls count as equal, and a null against a non-null is false; otherwise obj1.equals
        // decides.
        boolean result = obj1 == null ? obj2 == null : obj1.equals(obj2);
        return result;
    }


    /**
     * The host follows AppConfig.devMode at each call. url should begin with "/".
     */
    public static String buildBaseUrl(String url) {
        String baseDomain = AppConfig.devMode ? "https://test.hh-medic.com" : "https://sec.hh-medic.com";
        String fullUrl = TextBuildersKt.appendTwoStrings(new StringBuilder(), baseDomain, url);
        return fullUrl;
    }

    /**
     * Decides whether candidateRect beats currentRect as the next focus target from focusedRect. A
     * candidate in the beam can only win against a current rectangle that lies outside it.
     */
    public static boolean isCandidateBetter(int direction, Rect focusedRect, Rect candidateRect, Rect currentRect) {
        boolean isCurrentInDirection = isInBeam(direction, focusedRect, candidateRect);
        boolean isAlternativeInDirection = isInBeam(direction, focusedRect, currentRect);
        // If current is in the beam, or the candidate is not, the beam gives the candidate no
        // advantage and false is returned.
        if (isAlternativeInDirection || !isCurrentInDirection) {
            return false;
        }

        switch (direction) {
            case View.FOCUS_LEFT:
                // Current still reaches past the focused edge in this direction, so it does not
                // lie fully in that direction and the beamed candidate wins.
                if (focusedRect.left < currentRect.right) {
                    return true;
                }
                break;
            case View.FOCUS_UP:
                if (focusedRect.top < currentRect.bottom) {
                    return true;
                }
                break;
            case View.FOCUS_RIGHT:
                if (focusedRect.right > currentRect.left) {
                    return true;
                }
                break;
            case View.FOCUS_DOWN:
                if (focusedRect.bottom > currentRect.top) {
                    return true;
                }
                break;
            default:
                throw new IllegalArgumentException("direction must be one of {FOCUS_UP, FOCUS_DOWN, FOCUS_LEFT, FOCUS_RIGHT}.");
        }

        // For horizontal moves, a beamed candidate always wins once current lies fully in the
        // direction.
        if (direction == View.FOCUS_LEFT || direction == View.FOCUS_RIGHT) {
            return true;
        }

        // Vertically, the candidate wins only if its near-edge gap is smaller than the distance to
        // current's far edge, with that distance floored at 1. Example: for FOCUS_DOWN, a focused
        // bottom of 100 and a candidate top of 120 give 20; a current bottom of 150 gives 50, and
        // 20 < 50 returns true.
        int candidateDist = getGapInDirection(direction, focusedRect, candidateRect);
        int alternateDist;
        switch (direction) {
            case View.FOCUS_LEFT:
                alternateDist = focusedRect.left - currentRect.left;
                break;
            case View.FOCUS_UP:
                alternateDist = focusedRect.top - currentRect.top;
                break;
            case View.FOCUS_RIGHT:
                alternateDist = currentRect.right - focusedRect.right;
                break;
            case View.FOCUS_DOWN:
                alternateDist = currentRect.bottom - focusedRect.bottom;
                break;
            default:
                throw new IllegalArgumentException("direction must be one of {FOCUS_UP, FOCUS_DOWN, FOCUS_LEFT, FOCUS_RIGHT}.");
        }
        return candidateDist < Math.max(1, alternateDist) ? true : false;
    }

    /**
     * True when the two rectangles overlap on the axis across the direction, edges included, so
     * rectangles that only touch still count. For FOCUS_DOWN, a candidate spanning 0..100 and a
     * focused rectangle spanning 100..200 meet at 100 and are in the beam.
     */
    public static boolean isInBeam(int direction, Rect focusedRect, Rect candidateRect) {
        boolean result;
        switch (direction) {
            case View.FOCUS_DOWN:
            case View.FOCUS_UP:
                result = candidateRect.right >= focusedRect.left && candidateRect.left <= focusedRect.right;
                break;
            case View.FOCUS_RIGHT:
            case View.FOCUS_LEFT:
                result = candidateRect.bottom >= focusedRect.top && candidateRect.top <= focusedRect.bottom;
                break;
            default:
                throw new IllegalArgumentException("direction must be one of {FOCUS_UP, FOCUS_DOWN, FOCUS_LEFT, FOCUS_RIGHT}.");
        }

        return result;
    }

    /**
     * Handles a tap at position in the member list: 0 is members.user, 1 up to the list size map
     * to memberList entries at position - 1, and any later position is the add-member slot.
     */
    public static void handleMemberSelection(Context context,
                                              int position,
                                              Members members,
                                              boolean isMultiple,
                                              HHUserPro currentSelectUser,
                                              CallActions callActions) {
        try {
            // Without an explicit current user, the account holder in members.user is the one
            // checked for missing info below.
            if (currentSelectUser == null && members != null) {
                currentSelectUser = members.user;
            }

            HHUserPro newUser = null;
            if (position == 0) {
                // In a multi-person call, position 0 cannot be picked, so a tip is shown and
                // nothing else happens.
                if (isMultiple) {
                    String tip = context.getString(StringResIds.hh_sdk_multi_call_self_tips);
                    // Each toast here is skipped when e_2.isActivityDestroyed reports the context
                    // destroyed, and it is centered on screen.
                    if (!e_2.isActivityDestroyed(context)) {
                        Toast toast = Toast.makeText(context, tip, android.widget.Toast.LENGTH_SHORT);
                        toast.setGravity(Gravity.CENTER, 0, 0);
                        toast.show();
                    }

                    return;
                }

                if (members != null) {
                    newUser = members.user;
                }
            } else if (members != null && members.haveList()) {
                // Example: with three members, position 2 selects memberList index 1, and position
                // 4 hits the add slot.
                if (position - 1 < members.memberList.size()) {
                    newUser = (HHUserPro)members.memberList.get(position - 1);
                } else if (members.canAddMember()) {
                    callActions.addMember();
                } else {
                    String tip = context.getString(StringResIds.hh_add_member_max_tips);
                    if (!e_2.isActivityDestroyed(context)) {
                        Toast toast = Toast.makeText(context, tip, android.widget.Toast.LENGTH_SHORT);
                        toast.setGravity(Gravity.CENTER, 0, 0);
                        toast.show();
                    }

                }
            } else if (members == null || members.canAddMember()) {
                callActions.addMember();
            } else {
                String tip = context.getString(StringResIds.hh_add_member_max_tips);
                if (!e_2.isActivityDestroyed(context)) {
                    Toast toast = Toast.makeText(context, tip, android.widget.Toast.LENGTH_SHORT);
                    toast.setGravity(Gravity.CENTER, 0, 0);
                    toast.show();
                }
            }

            if (newUser != null) {
                boolean checkAllInfo;
                // Multi-person calls accept only users whose isAccount is set; such users go to
                // callHearer after the same permission check used for single calls.
                if (isMultiple) {
                    if (newUser.isAccount) {
                        if (callActions != null) {
                            // Only an Activity can ask for permissions, so any other context calls
                            // straight through without a check.
                            if (context instanceof Activity) {
                                Activity activity = (Activity) context;
                                // TimCallbackHub.secondInstance is created on first use and kept
                                // in the static field for later calls.
                                if (TimCallbackHub.secondInstance == null) {
                                    TimCallbackHub.secondInstance = new TimCallbackHub(1);
                                }

                                TimCallbackHub instance = TimCallbackHub.secondInstance;
                                instance.getClass();
                                if (activity != null) {
                                    new WeakReference(activity);
                                    if (PermissionUtils.havePermission(activity)) {
                                        callActions.callHearer(newUser);
                                    } else {
                                        // Without permission, no call is made: a callNoPermission
                                        // event is logged and the permission request starts, and
                                        // nothing here retries once permission is granted.
                                        e_2.logEvent(activity, "callNoPermission", (HashMap)null);
                                        PermissionUtils.askForPermissions(activity);
                                    }
                                }
                            } else {
                                callActions.callHearer(newUser);
                            }
                        }
                    } else {
                        String errorTip = context.getString(StringResIds.hp_multi_error_tips);
                        if (!e_2.isActivityDestroyed(context)) {
                            Toast toast = Toast.makeText(context, errorTip, android.widget.Toast.LENGTH_SHORT);
                            toast.setGravity(Gravity.CENTER, 0, 0);
                            toast.show();
                        }
                    }

                    return;
                }

                // In single mode, a current user with missing info takes priority, and its detail
                // screen opens even when a different member was tapped.
                if (currentSelectUser != null && currentSelectUser.needAddInfo()) {
                    checkAllInfo = true;
                } else {
                    checkAllInfo = false;
                }

                if (checkAllInfo) {
                    if (callActions != null) {
                        callActions.showUserDetail(currentSelectUser);
                    }
                } else if (newUser.needAddInfo()) {
                    checkAllInfo = AppConfig.skipAddInfo;
                    if (callActions != null) {
                        callActions.showUserDetail(newUser);
                    }
                } else if (callActions != null) {
                    if (context instanceof Activity) {
                        Activity activity = (Activity) context;
                        if (TimCallbackHub.secondInstance == null) {
                            TimCallbackHub.secondInstance = new TimCallbackHub(1);
                        }

                        TimCallbackHub instance = TimCallbackHub.secondInstance;
                        instance.getClass();
                        if (activity != null) {
                            new WeakReference(activity);
                            if (PermissionUtils.havePermission(activity)) {
                                // Single calls pass only the uuid, while multi-person calls hand
                                // the whole user to callHearer.
                                callActions.startCall(newUser.uuid);
                            } else {
                                e_2.logEvent(activity, "callNoPermission", (HashMap)null);
                                PermissionUtils.askForPermissions(activity);
                            }
                        }
                    } else {
                        long uuid = newUser.uuid;
                        callActions.startCall(uuid);
                    }
                }

            }
        } catch (Exception e) {
            // Any exception in the flow is logged with a DialogCallback error prefix, and the
            // shared CallStateManager instance is reset.
            String logMessage = ErrorText.format(e, new StringBuilder("DialogCallback error:"));
            Logger.error(logMessage);
            CallStateManager.getInstance().reset();
        }
    }
    /**
     * When a user extension is stored, fetches the current user's info first and gives
     * DataCallback every argument plus the client. Otherwise handleMemberSelection runs at once
     * with a null current user, so it falls back to members.user.
     */
    public static void selectMember(final Context context,
                                    final int position,
                                    final Members members,
                                    final boolean isMultiple,
                                    final CallActions callActions) {
        if (CommonUtils.getUserExtension(context) != null) {
            final HHUserDC client = new HHUserDC(context);
            String uuid = String.valueOf(CommonUtils.getUserExtension(context).uuid);
            client.getUserInfo(uuid, new DataCallback(context, position, members, isMultiple, client, callActions));
        } else {
            handleMemberSelection(context, position, members, isMultiple, null, callActions);
        }
    }
    /**
     * Throws a bare NullPointerException for a null object, trimmed so the trace begins at the
     * caller rather than inside this class.
     */
    public static void checkNotNull(Object object) {
        if (object == null) {
            NullPointerException e = new NullPointerException();
            trimStackTrace(e, f_2.class.getName());
            throw e;
        }
    }
    /**
     * Works like checkNotNull, except that message becomes the exception text.
     */
    public static void checkNotNullWithMessage(Object object, String message) {
        if (object == null) {
            NullPointerException e = new NullPointerException(message);
            trimStackTrace(e, f_2.class.getName());
            throw e;
        }
    }
    /**
     * Builds the text as paramName followed by must not be null; a null paramName would make
     * concat throw before the intended exception.
     */
    public static void checkNotNullWithName(Object object, String paramName) {
        if (object == null) {
            String message = paramName.concat(" must not be null");
            NullPointerException e = new NullPointerException(message);
            trimStackTrace(e, f_2.class.getName());
            throw e;
        }
    }
    /**
     * Reports a null parameter together with the class and method that called into this class,
     * read from the current thread's stack.
     */
    public static void checkNotNullParameter(Object object, String paramName) {
        if (object == null) {
            StackTraceElement[] stackTrace = Thread.currentThread().getStackTrace();
            int index = 0;
            String className = f_2.class.getName();
            // Skip frames up to this class, then past its own frames to reach the caller
            while (true) {
                if (stackTrace[index].getClassName().equals(className)) {
                    break;
                }
                index++;
            }
            while (true) {
                if (!stackTrace[index].getClassName().equals(className)) {
                    break;
                }
                index++;
            }
            // Because every consecutive frame of this class is skipped, a null passed to
            // durationUnitSymbol from a method in another class names that outer method, not
            // durationUnitSymbol.
            StackTraceElement caller = stackTrace[index];
            String methodName = caller.getClassName() + "." + caller.getMethodName();
            String message = "Parameter specified as non-null is null: method " + methodName + ", parameter " + paramName;
            NullPointerException e=new NullPointerException(message);
            // The thrown exception's own trace is then trimmed in the same way as in the other
            // checks.
            trimStackTrace(e, f_2.class.getName());
            throw e;
        }
    }

    /**
     * Returns -1, 0 or 1 by comparing the values directly, with no subtraction that could
     * overflow.
     */
    public static int compareInts(int firstValue, int secondValue) {
        if (firstValue < secondValue) {
            return -1;
        }
        return firstValue == secondValue ? 0 : 1;
    }

    /**
     * Abstract members have no body in this class, so every concrete subclass must implement all
     * eleven, including the curve methods further down.
     */
    public abstract InputFilter[] getFilters(InputFilter[] filters);

    public abstract boolean isEnabled();

    public abstract void setAllCaps(boolean allCaps);

    public abstract void setEnabled(boolean enabled);

    public abstract TransformationMethod wrapTransformationMethod(TransformationMethod method);

    /**
     * Converts through the TimeUnit matching each DurationUnit. It first asks how many target
     * units one source unit holds; a positive ratio means the target is finer, and the value is
     * multiplied.
     */
    public static final double convertDouble(double value, DurationUnit sourceUnit, DurationUnit targetUnit) {
        checkNotNullParameter(sourceUnit, "sourceUnit");
        checkNotNullParameter(targetUnit, "targetUnit");
        long sourceToTargetRatio = targetUnit.getTimeUnit$kotlin_stdlib().convert(1L, sourceUnit.getTimeUnit$kotlin_stdlib());
        double convertedValue;
        if (sourceToTargetRatio > 0L) {
            convertedValue = value * sourceToTargetRatio;
        } else {
            // A ratio of 0 means the target is coarser, so the inverse ratio is taken and the
            // value divided. Example: 1500.0 from milliseconds to seconds gives ratio 0, then
            // 1000, and 1.5; seconds to milliseconds gives 1000 directly and multiplies.
            sourceToTargetRatio = sourceUnit.getTimeUnit$kotlin_stdlib().convert(1L, targetUnit.getTimeUnit$kotlin_stdlib());
            convertedValue = value / sourceToTargetRatio;
        }

        return convertedValue;
    }


    /**
     * TimeUnit.convert truncates toward zero and clamps to Long.MIN_VALUE or Long.MAX_VALUE on
     * overflow, so 1500 milliseconds becomes 1 second.
     */
    public static final long convertLongDuration(long someLong, DurationUnit sourceUnit, DurationUnit targetUnit) {
        checkNotNullParameter(sourceUnit, "sourceUnit");
        checkNotNullParameter(targetUnit, "targetUnit");
        long converted = targetUnit.getTimeUnit$kotlin_stdlib().convert(someLong, sourceUnit.getTimeUnit$kotlin_stdlib());
        return converted;
    }


    /**
     * Takes the same steps as convertLongDuration and gives the same result for every input.
     */
    public static final long convertLongUnit(long someLong, DurationUnit sourceUnit, DurationUnit targetUnit) {
        checkNotNullParameter(sourceUnit, "sourceUnit");
        checkNotNullParameter(targetUnit, "targetUnit");
        long converted = targetUnit.getTimeUnit$kotlin_stdlib().convert(someLong, sourceUnit.getTimeUnit$kotlin_stdlib());
        return converted;
    }
    public abstract void fillPosition(double time, float[] output);

    public abstract void fillVelocity(double[] output, double time);

    public abstract double getPosition(double time);

    public abstract void fillSegments(double[] output, double index);

    public abstract double getSlope(double index);

    public abstract double[] getTimePoints();

    /**
     * Builds an AnimatorSet that moves the widget's RevealInfo to the target circle and, in
     * parallel, runs the platform circular reveal from the current radius to targetRadius.
     */
    public static AnimatorSet createRevealAnimator(CircularRevealWidget revealView,
                                                   float centerX,
                                                   float centerY,
                                                   float targetRadius) {
        ObjectAnimator objectAnimator = ObjectAnimator.ofObject(
                revealView,
                RevealInfoProperty.REVEAL_PROPERTY,
                RevealInfoEvaluator.INSTANCE,
                new RevealInfo[]{new RevealInfo(centerX, centerY, targetRadius)}
        );
        // The platform reveal needs a start radius, which comes from the current RevealInfo; a
        // null one fails here, after the ObjectAnimator has already been built.
        RevealInfo revealInfo = revealView.getRevealInfo();
        if (revealInfo == null) {
            throw new IllegalStateException("Caller must set a non-null RevealInfo before calling this.");
        } else {
            float originalRadius = revealInfo.radius;
            // revealView must also be a View for this cast, and the center is truncated to whole
            // pixels, so 10.7 becomes 10.
            Animator circularRevealAnimator = ViewAnimationUtils.createCircularReveal(
                    (View) revealView,
                    (int) centerX,
                    (int) centerY,
                    originalRadius,
                    targetRadius
            );
            AnimatorSet animatorSet = new AnimatorSet();
            animatorSet.playTogether(objectAnimator, circularRevealAnimator);
            return animatorSet;
        }
    }

    public static float distance(float x1, float y1, float x2, float y2) {
        // Math.hypot computes the Euclidean distance in double, and the result is narrowed to
        // float.
        return (float) Math.hypot(x2 - x1, y2 - y1);
    }

    /**
     * Returns the largest distance from point (x, y) to the four corners of the rectangle from (0,
     * 0) to (width, height). Example: point (10, 10) in a 100 by 50 area gives about 14.1, 90.6,
     * 98.5 and 41.2, so 98.5 is returned.
     */
    public static float maxCornerDistance(float x, float y, float width, float height) {
        float topLeftToTopRight = distance(x, y, 0.0F, 0.0F);
        float topRightToBottomRight = distance(x, y, width, 0.0F);
        float bottomRightToTopLeft = distance(x, y, width, height);
        float bottomLeftToTopRight = distance(x, y, 0.0F, height);
        // Strict comparisons pass ties on to the later checks; tied distances are equal, so the
        // number returned is the same either way.
        if (topLeftToTopRight > topRightToBottomRight
                && topLeftToTopRight > bottomRightToTopLeft
                && topLeftToTopRight > bottomLeftToTopRight) {
            return topLeftToTopRight;
        }
        if (topRightToBottomRight > bottomRightToTopLeft && topRightToBottomRight > bottomLeftToTopRight) {
            return topRightToBottomRight;
        }
        return bottomRightToTopLeft > bottomLeftToTopRight ? bottomRightToTopLeft : bottomLeftToTopRight;
    }


    /**
     * ConstraintLayout's curve fit: a single time point is constant; 0 a spline, 1 linear, 2 constant.
     */
    public static CurveFit createInterpolator(int numPoints, double[] timePoints, double[][] values) {
        // Delegates straight to CurveFit.get, passing timePoints and values on as given.
        return CurveFit.get(numPoints, timePoints, values);
    }
    /**
     * Returns the Cache Directory.
     *
     * @param context Context of our App
     * @return The Cache DIr.
     */
    public static File getCacheDirectory(Context context) {
        try {
            Environment.getExternalStorageState();
        } catch (final NullPointerException | IncompatibleClassChangeError e) {
        }

        File cacheDirectory = context.getCacheDir();
        // When getCacheDir returns null, a cache path is built from the package name instead; that
        // folder is not created here.
        if (cacheDirectory == null) {
            String cacheDirPath = "/data/data/" + context.getPackageName() + "/cache/";
            cacheDirectory = new File(cacheDirPath);
        }
        return cacheDirectory;
    }

    /**
     * Formats a start and end date as a pair of strings. A missing bound stays null. Dates in the
     * current year show only month and day; if both dates share another year, the end date also
     * shows the year; dates in different years both show the year.
     *
     * @param start Timestamp for the first day, at midnight in UTC
     * @param end Timestamp for the last day at midnight in UTC
     * @return A pair for the formatted date range.
     */
    public static Pair formatDateRange(
            Long start, Long end) {
        // When both bounds are missing, the result is a pair of nulls; a single missing bound
        // leaves the other to formatDateShort, without the year comparison below.
        if (start == null && end == null) {
            return new Pair(null, null);
        }

        if (start == null) {
            return new Pair(/* first= */ null, formatDateShort(end));
        }
        if (end == null) {
            return new Pair(formatDateShort(start), /* second= */ null);
        }

        // The current year also comes from a UTC calendar, so start, end and now are compared in
        // one zone. Both dates in the current year give two month-day strings, and both in one
        // earlier year give month-day plus a full date.
        Calendar currentCal = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
        Calendar startCal = utcCalendar();
        startCal.setTimeInMillis(start);
        Calendar endCal = utcCalendar();
        endCal.setTimeInMillis(end);

        if (startCal.get(Calendar.YEAR) == endCal.get(Calendar.YEAR)) {
            // Same year.
            if (startCal.get(Calendar.YEAR) == currentCal.get(Calendar.YEAR)) {
                // Same as the current year. Only show month and day.
                String startMd = formatMonthDay(start, Locale.getDefault());
                String endMd = formatMonthDay(end, Locale.getDefault());
                return new Pair(startMd, endMd);
            } else {
                // Another year. Only show start md, but end as yMMMd.
                String startMd = formatMonthDay(start, Locale.getDefault());
                String endYmd = formatDateMedium(end, Locale.getDefault());
                return new Pair(startMd, endYmd);
            }
        } else {
            // Different years.
            String startYmd = formatDateMedium(start, Locale.getDefault());
            String endYmd = formatDateMedium(end, Locale.getDefault());
            return new Pair(startYmd, endYmd);
        }
    }


    public static String formatDateShort(long timeInMillis) {
        // The result is month and day alone when the timestamp falls in the current UTC year, and
        // otherwise year, month and day.
        Calendar startCal = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
        Calendar itemCal = utcCalendar();
        itemCal.setTimeInMillis(timeInMillis);

        if (startCal.get(Calendar.YEAR) == itemCal.get(Calendar.YEAR)) {
            // Same as the current year. Only show month and day.
            return formatMonthDay(timeInMillis, Locale.getDefault());
        }
        return formatDateMedium(timeInMillis, Locale.getDefault());
    }

    public static String formatMonthDay(long timeInMillis, Locale locale) {
        // MMMd asks for abbreviated month and day, ordered for the locale.
        String formatMonthDay = utcFormat("MMMd", locale).format(new Date(timeInMillis));
        return formatMonthDay;
    }

    /**
     * A null userToken selects the add-member page. Otherwise the complete-member page is used,
     * with the argument sent as realPatientUserToken and the stored token from
     * CommonUtils.getToken sent as userToken; is_sdk is always 1.
     */
    public static String buildMemberPageUrl(Context context, String userToken, int showShareToWXMiniProgram) {
        String baseUrl = "https://mhealth.hh-medic.com";
        if (userToken == null) {
            String path = "/familymhealthh5/common-page/add-member.html?userToken="
                    + CommonUtils.getToken(context)
                    + "&sdkProductId=" + HhSdkUtils.getProductId()
                    + "&showShareToWXMiniProgram=" + showShareToWXMiniProgram
                    + "&is_sdk=1";
            // The host switches to the test host when AppConfig.devMode is set, as in buildBaseUrl
            // but with a different pair of hosts.
            return TextBuildersKt.appendTwoStrings(
                    new StringBuilder(),
                    (AppConfig.devMode) ? "https://mhealth-test.hh-medic.com" : baseUrl,
                    path
            );
        }

        String completePath = "/familymhealthh5/common-page/complete-member.html?userToken="
                + CommonUtils.getToken(context)
                + "&sdkProductId=" + HhSdkUtils.getProductId()
                + "&realPatientUserToken=" + userToken
                + "&showShareToWXMiniProgram=" + showShareToWXMiniProgram
                + "&is_sdk=1";
        return TextBuildersKt.appendTwoStrings(
                new StringBuilder(),
                (AppConfig.devMode) ? "https://mhealth-test.hh-medic.com" : baseUrl,
                completePath
        );
    }
    /**
     * Maps a network error to a localized message. The instanceof checks run in order, so specific
     * error types match before the generic VolleyError branch.
     */
    public static String getErrorMessage(Context context, Object error) {
        if (error instanceof ParseError) {
            return context.getString(StringRes.hh_sdk_net_json_error);
        } else if (error instanceof TimeoutError) {
            return context.getString(StringRes.hh_sdk_net_time_out);
        } else if (error instanceof ServerError || error instanceof AuthFailureError) {
            String errMsg = context.getString(StringRes.hh_sdk_net_exception);
            if (error instanceof VolleyError) {
                VolleyError err = (VolleyError) error;
                NetworkResponse networkResponse = err.networkResponse;
                if (networkResponse != null) {
                    // Server and auth failures append the response body, decoded as UTF-8, after a
                    // separator character, but only when the error carries a network response.
                    errMsg = errMsg + "\uff1a" + new String(networkResponse.data, java.nio.charset.StandardCharsets.UTF_8);
                }
            }
            return errMsg;
        } else if (error instanceof NetworkError || error instanceof NoConnectionError) {
            return context.getString(StringRes.hh_sdk_net_error);
        } else if (error instanceof VolleyError) {
            VolleyError err = (VolleyError) error;
            // Any other VolleyError returns its own message, which can be null.
            return err.getMessage();
        } else {
            // Anything else, null included, gets the generic exception text.
            return context.getString(StringRes.hh_sdk_net_exception);
        }
    }
}
