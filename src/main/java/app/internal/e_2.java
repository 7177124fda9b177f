/*
 * Builds and queues order-status reports, assembles parameter maps for logging, and stores or
 * reads an application-locales XML record file in app storage. Other static helpers handle canvas
 * reorder barriers, layout suppression, theme attribute lookup, clamping and primitive-to-wrapper
 * mapping. The version-dependent helpers cache their reflection results and capability flags in
 * static fields, so lookups happen at most once per process. The abstract methods declare range,
 * input, margin, offset and view hooks for subclasses to implement. No instance state links the
 * static helpers to those hooks.
 */
package app.internal;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.ClassBasedDeclarationContainer;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.TextUtils;
import android.text.method.KeyListener;
import android.util.Log;
import android.util.TypedValue;
import android.util.Xml;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.galmenix.android.sdk.module.account.AccountConfig;
import com.galmenix.android.sdk.module.account.HHUserPro;
import com.galmenix.android.sdk.module.drug.rx.RxBuyConfig;
import com.galmenix.android.sdk.module.remoteConfig.RemoteConfig;
import com.galmenix.android.sdk.module.video.data.VideoApiRequest;
import com.galmenix.android.sdk.log.PointLogConfig;
import com.galmenix.android.sdk.tim.HhSdkUtils;
import com.galmenix.android.sdk.tim.TimMessageHandler;
import app.callback.JsonRequestWrapper;
import app.callback.ViewHelper;
import app.common.CommonUtils;
import app.config.ContextConfigLoadCallback;
import config.UserInfoCallback;
import app.galmenix.callback.ProtocolCallbackHolder;
import app.log.Logger;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.HashMap;

import kotlin.coroutines.Continuation;
import kotlin.ranges.ClosedRange;
import kotlin.reflect.KClass;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlSerializer;

public abstract class e_2 {
    /**
     * Cached reflective handle filled in by setReorderBarrier before API 28; it stays null if the
     * lookup failed.
     */
    public static Method inorderBarrierMethod;
    public static boolean pendingFlag = false;
    public static Method reorderBarrierMethod;
    public static Method suppressLayoutMethod;
    /**
     * Starts true and is cleared for good the first time suppressLayout throws NoSuchMethodError
     * below API 29, so later calls skip the attempt.
     */
    public static boolean suppressLayoutSupported = true;
    /**
     * Set true after the first lookup attempt even when that attempt fails, so reflection runs at
     * most once.
     */
    public static boolean barrierMethodsResolved = false;

    /**
     * Returns without queuing anything when orderId or userInfo is null or empty. Otherwise it
     * pairs the order id with the fixed status many_user_video, passes userInfo through
     * HhSdkUtils.createMap1 together with "log", and queues the request.
     */
    public static void reportManyUserVideo(Context context, String orderId, String userInfo) {
        if (TextUtils.isEmpty(orderId) || TextUtils.isEmpty(userInfo)) {
            return;
        }
        VideoApiRequest request = new VideoApiRequest(
                HhSdkUtils.createMap2("orderId", orderId,
                        "orderStatus", "many_user_video"),
                HhSdkUtils.createMap1(userInfo, "log"),
                8);
        // The wrapper is added to the queue from ViewHelper.getImInstance. Nothing here waits for
        // the response or reads it.
        JsonRequestWrapper wrapper = new JsonRequestWrapper(request, null, null);
        ViewHelper.getImInstance(context).add(wrapper);
    }

    /**
     * Fills the caller's map in place and returns it, or uses a new map when given null. The
     * product id goes in under two keys, and the current time goes under random so each call
     * differs. imei is added only when non-empty, and packageName only when non-null.
     */
    public static HashMap addCommonParams(HashMap map) {
        HashMap params = (map == null) ? new HashMap<>() : map;
        params.put("pid", HhSdkUtils.getProductId());
        params.put("sdkProductId", HhSdkUtils.getProductId());
        ViewHelper.getPlatformName();
        params.put("actionSource", "Android");
        params.put("random", "" + System.currentTimeMillis());
        params.put("sdk_version", HhSdkUtils.getSdkVersion());
        String imei = HhSdkUtils.imei;
        if (!TextUtils.isEmpty(imei)) {
            params.put("imei", imei);
        }
        params.put("os_version", Build.VERSION.SDK_INT);
        params.put("mobile_model", Build.MODEL);
        // An empty shared ViewHelper.sdkName is overwritten with "nim" here, so this call changes
        // global state that later callers also see.
        if (TextUtils.isEmpty(ViewHelper.sdkName)) {
            ViewHelper.sdkName = "nim";
        }
        params.put("videoType", ViewHelper.sdkName);

        String currentLanguage = "zh";
        if (TextUtils.isEmpty(currentLanguage)) {
            currentLanguage = "zh";
        }
        params.put("language", currentLanguage);
        String packageName = HhSdkUtils.extraParam;
        if (packageName != null) {
            params.put("packageName", packageName);
        }
        return params;
    }

    /**
     * An empty string deletes the record file instead of writing one, so readAppLocales then
     * returns "". appLocales must not be null, because equals is called on it.
     */
    public static void saveAppLocales(Context context, String appLocales) {
        if (appLocales.equals("")) {
            context.deleteFile("androidx.appcompat.app.AppCompatDelegate.application_locales_record_file");
            return;
        }
        FileOutputStream fis = null;
        try {
            // Mode 0 is Context.MODE_PRIVATE, which replaces any existing file contents.
            fis = context.openFileOutput("androidx.appcompat.app.AppCompatDelegate.application_locales_record_file", 0);
        } catch (FileNotFoundException e) {
            Log.w("AppLocalesStorageHelper", "Storing App Locales : FileNotFoundException: Cannot open file androidx.appcompat.app.AppCompatDelegate.application_locales_record_file for writing ");
            return;
        }
        XmlSerializer xmlSerializer = Xml.newSerializer();
        try {
            try {
                xmlSerializer.setOutput(fis, null);
                xmlSerializer.startDocument("UTF-8", Boolean.valueOf(true));
                // Writes one locales element carrying an application_locales attribute.
                // readAppLocales looks for exactly this tag and attribute name.
                xmlSerializer.startTag(null, "locales");
                xmlSerializer.attribute(null, "application_locales", appLocales);
                xmlSerializer.endTag(null, "locales");
                xmlSerializer.endDocument();
                StringBuilder sb = new StringBuilder();
                sb.append("Storing App Locales : app-locales: ");
                sb.append(appLocales);
                sb.append(" persisted successfully.");
                Log.d("AppLocalesStorageHelper", sb.toString());
            } catch (Exception e2) {
                StringBuilder sb2 = new StringBuilder();
                sb2.append("Storing App Locales : Failed to persist app-locales: ");
                sb2.append(appLocales);
                Log.w("AppLocalesStorageHelper", sb2.toString(), e2);
            }
        } finally {
            if (fis != null) {
                try {
                    fis.close();
                } catch (IOException unused) {
                }
            }
        }
    }

    /**
     * Does nothing beyond failing with an exception when frame is null.
     */
    public static final void requireFrame(Continuation frame) {
        Intrinsics.checkNotNullParameter(frame, "frame");
    }

    /**
     * Returns "" when the file is missing, cannot be parsed, or holds no locales tag. When the
     * result is empty, the file is deleted so an unusable record does not linger.
     */
    public static String readAppLocales(Context context) {
        FileInputStream stream = null;
        String locales = "";
        try {
            stream = context.openFileInput("androidx.appcompat.app.AppCompatDelegate.application_locales_record_file");
        } catch (FileNotFoundException e) {
            Log.w("AppLocalesStorageHelper", "Reading app Locales : Locales record file not found: androidx.appcompat.app.AppCompatDelegate.application_locales_record_file");
            return locales;
        }
        try {
            try {
                XmlPullParser parser = Xml.newPullParser();
                parser.setInput(stream, "UTF-8");
                int outerDepth = parser.getDepth();
                while (true) {
                    // The XmlPullParser constants used here are 1 for END_DOCUMENT, 3 for END_TAG
                    // and 4 for TEXT. The loop stops at the end of the document, or at an end tag
                    // back at the starting depth. The first start tag named locales supplies the
                    // attribute.
                    int next = parser.next();
                    int type = next;
                    if (next == 1) {
                        break;
                    } else if (type != 3 || parser.getDepth() > outerDepth) {
                        if (type != 3 && type != 4 && parser.getName().equals("locales")) {
                            locales = parser.getAttributeValue(null, "application_locales");
                            break;
                        }
                    } else {
                        break;
                    }
                }
            } catch (XmlPullParserException | IOException e) {
                // On a parse or read error, locales keeps whatever value it already had, normally
                // "".
                Log.w("AppLocalesStorageHelper", "Reading app Locales : Unable to parse through file :androidx.appcompat.app.AppCompatDelegate.application_locales_record_file");
            }
        } finally {
            if (stream != null) {
                try {
                    stream.close();
                } catch (IOException unused) {
                }
            }
        }
        if (!locales.isEmpty()) {
            StringBuilder sb = new StringBuilder();
            sb.append("Reading app Locales : Locales read from file: androidx.appcompat.app.AppCompatDelegate.application_locales_record_file , appLocales: ");
            sb.append(locales);
            Log.d("AppLocalesStorageHelper", sb.toString());
        } else {
            context.deleteFile("androidx.appcompat.app.AppCompatDelegate.application_locales_record_file");
        }
        return locales;
    }

    public abstract boolean isRangeValid(float currentValue, float newMax);

    public abstract boolean isValueInRange(float value);

    public abstract void setEnabled(boolean enabled);

    public abstract boolean isEnabled();

    public abstract InputConnection onCreateInputConnection(InputConnection ic, EditorInfo outAttrs);

    public abstract int getMinLength();

    public abstract int getMaxLength();

    public abstract KeyListener getKeyListener(KeyListener default_number_key_listener);

    public abstract int getInputMode();

    public abstract int getInputFlags();

    public abstract int getDefaultValue();

    /**
     * NaN throws. Values above Integer.MAX_VALUE or below Integer.MIN_VALUE, including infinities,
     * clamp to those limits. Anything else goes through Math.round, so 2.5 gives 3 and -2.5 gives
     * -2.
     */
    public static int roundToInt(double dd) {
        if (Double.isNaN(dd)) {
            throw new IllegalArgumentException("Cannot round NaN value.");
        }
        return dd > Integer.MAX_VALUE ? Integer.MAX_VALUE : dd < Integer.MIN_VALUE ? Integer.MIN_VALUE : (int) Math.round(dd);
    }

    /**
     * Returns early when orderId or orderStatus is empty. An empty channelId becomes "0" before
     * the three-key map is built, and null is passed as the second map.
     */
    public static void reportOrderStatus(Context context, String orderId, String orderStatus, String channelId) {
        if (TextUtils.isEmpty(orderId) || TextUtils.isEmpty(orderStatus)) {
            return;
        }
        if (TextUtils.isEmpty(channelId)) {
            channelId = "0";
        }
        VideoApiRequest request = new VideoApiRequest(
                HhSdkUtils.createMap3("orderId", orderId,
                        "orderStatus", orderStatus,
                        "channelId", channelId),
                null,
                8);
        JsonRequestWrapper wrapper = new JsonRequestWrapper(request, null, null);
        ViewHelper.getImInstance(context).add(wrapper);
    }

    /**
     * Only orderId is checked. fileInfo is passed through as given, including null.
     */
    public static void reportVideoRecord(Context context, String orderId, HashMap fileInfo) {
        if (TextUtils.isEmpty(orderId)) {
            return;
        }
        VideoApiRequest request = new VideoApiRequest(
                HhSdkUtils.createMap2("orderId", orderId,
                        "orderStatus", "video_record"),
                fileInfo,
                8);
        JsonRequestWrapper wrapper = new JsonRequestWrapper(request, null, null);
        ViewHelper.getImInstance(context).add(wrapper);
    }

    /**
     * Sets the static k_2.accessToken field before writing the preference, so code reading that
     * field sees the token at once, even though the stored copy is written asynchronously.
     */
    public static void saveAccessToken(Context context, String token) {
        Intrinsics.checkNotNullParameter(context, "context");
        k_2.accessToken = token;
        putPrefString(context, "com.zhca.login.accessToken", token);
    }

    /**
     * apply() updates the in-memory preferences at once and writes to disk in the background
     * without reporting failure. A null value removes the key, as SharedPreferences defines for
     * putString.
     */
    public static void putPrefString(Context context, String str, String value) {
        Intrinsics.checkNotNullParameter(context, "context");
        SharedPreferences sharedPreferences = context.getSharedPreferences("com.zhca", 0);
        Intrinsics.checkNotNullExpressionValue(sharedPreferences, "getSharedPreferences(...)");
        SharedPreferences.Editor edit = sharedPreferences.edit();
        Intrinsics.checkNotNullExpressionValue(edit, "edit(...)");
        edit.putString(str, value);
        edit.apply();
    }

    public abstract boolean isViewAttached(View view);

    /**
     * API 29 and up call suppressLayout directly. Older versions attempt the same call only while
     * suppressLayoutSupported is true, and the first NoSuchMethodError turns further attempts off.
     */
    public static void setLayoutSuppressed(ViewGroup viewGroup, boolean suppress) {
        if (Build.VERSION.SDK_INT >= 29) {
            viewGroup.suppressLayout(suppress);
        } else if (suppressLayoutSupported) {
            try {
                viewGroup.suppressLayout(suppress);
            } catch (NoSuchMethodError e) {
                suppressLayoutSupported = false;
            }
        }
    }

    public abstract float getDensityScale(int density);

    /**
     * Returns true only when four things hold: the face class loads, the remote config exists with
     * isFaceOAuth set, userPro is non-null, and isChinaCardId is true. The class lookup runs on
     * every call, and a missing class just prints a stack trace.
     */
    public static boolean needsFaceVerify(HHUserPro userPro) {
        boolean isSupported = false;
        boolean hasFaceSdk = false;
        try {
            Class.forName("com.hh.android.sdk.face.HHFaceVerify");
            hasFaceSdk = true;
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }
        RemoteConfig config = CommonUtils.remoteConfig;
        if (config != null) {
            isSupported = config.isFaceOAuth;
        }
        return isSupported && userPro != null && userPro.isChinaCardId() && hasFaceSdk;
    }

    /**
     * Starts from tid, ec and ot, then adds ea. The caller's entries are merged afterwards, so
     * they replace defaults that share a key, including ea. Failures while reading the user
     * extension and while sending are caught and not rethrown.
     */
    public static void logEvent(Context context, String event, HashMap map) {
        HashMap defaultParams = HhSdkUtils.createMap3("tid", CommonUtils.getToken(context),
                "ec", "app",
                "ot", String.valueOf(System.currentTimeMillis()));
        defaultParams.put("ea", event);
        if (map != null) {
            defaultParams.putAll(map);
        }
        try {
            // productServiceId is added only when map is non-null and a user extension with a
            // product exists. It is put after putAll, so it overrides any caller value under that
            // key.
            if (!(map == null || CommonUtils.getUserExtension(context) == null ||
                    CommonUtils.getUserExtension(context).product == null)) {
                defaultParams.put("productServiceId", CommonUtils.getUserExtension(context).product.productServiceId);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            PointLogConfig logConfig = new PointLogConfig(defaultParams, null);
            k_2.E(context, logConfig, null, null);
        } catch (Exception e2) {
            Logger.debug(e2.getMessage());
        }
    }

    /**
     * A uid of 0 takes the AccountConfig path, and any other uid builds an RxBuyConfig from it.
     * The same callback receives the result either way.
     */
    public static void fetchUserInfo(Context context, long uid) {
        TimMessageHandler imHandler = new TimMessageHandler(context);
        UserInfoCallback callback = new UserInfoCallback(context, uid);
        if (uid == 0) {
            imHandler.verifyAndCall(new AccountConfig(null, null, 3), callback);
        } else {
            imHandler.verifyAndCall(new RxBuyConfig(uid), callback);
        }
    }

    /**
     * API 29 and up use the public enableZ and disableZ. API 28 throws IllegalStateException.
     * Older versions call the private barrier methods through the cached reflective handles.
     */
    public static void setReorderBarrier(Canvas canvas, boolean reorder) {
        if (Build.VERSION.SDK_INT >= 29) {
            if (reorder) {
                canvas.enableZ();
            } else {
                canvas.disableZ();
            }
        } else if (Build.VERSION.SDK_INT == 28) {
            throw new IllegalStateException("This method doesn't work on Pie!");
        } else {
            if (!barrierMethodsResolved) {
                Class<Canvas> cls = Canvas.class;
                try {
                    // If this lookup succeeds but the next one fails, reorder calls still work and
                    // inorder calls become silent no-ops.
                    reorderBarrierMethod = cls.getDeclaredMethod("insertReorderBarrier", new Class[0]);
                    reorderBarrierMethod.setAccessible(true);
                    inorderBarrierMethod = cls.getDeclaredMethod("insertInorderBarrier", new Class[0]);
                    inorderBarrierMethod.setAccessible(true);
                } catch (NoSuchMethodException e) {
                }
                barrierMethodsResolved = true;
            }
            try {
                if (reorder && reorderBarrierMethod != null) {
                    reorderBarrierMethod.invoke(canvas, new Object[0]);
                }
                if (!reorder && inorderBarrierMethod != null) {
                    inorderBarrierMethod.invoke(canvas, new Object[0]);
                }
            } catch (IllegalAccessException e2) {
            } catch (InvocationTargetException e3) {
                throw new RuntimeException(e3.getCause());
            }
        }
    }

    /**
     * Resolves the theme attribute, following references, and returns the raw data. If the
     * attribute cannot be resolved, the new TypedValue still holds its default data of 0.
     */
    public static int resolveAttrData(Context context, int paramInt) {
        TypedValue localTypedValue = new TypedValue();
        context.getTheme().resolveAttribute(paramInt, localTypedValue, true);
        return localTypedValue.data;
    }

    /**
     * Converts the packed dimension to pixels with the display metrics. For example, 16dp on a
     * density 2.0 screen gives 32.
     */
    public static int resolveAttrDimensionPixels(Context context, int paramInt) {
        TypedValue localTypedValue = new TypedValue();
        context.getTheme().resolveAttribute(paramInt, localTypedValue, true);
        int data = localTypedValue.data;
        return TypedValue.complexToDimensionPixelSize(data, context.getResources().getDisplayMetrics());
    }

    /**
     * Checks lower first, so clampInt(-3, 0, 10) is 0, clampInt(12, 0, 10) is 10 and clampInt(5,
     * 0, 10) is 5. If lower exceeds upper, values below lower give lower and all others give
     * upper.
     */
    public static int clampInt(int value, int lower, int upper) {
        if (value < lower) {
            return lower;
        }
        return value > upper ? upper : value;
    }

    /**
     * Works like clampInt. A NaN value fails both comparisons and is returned unchanged.
     */
    public static float clampFloat(float value, float lower, float upper) {
        if (value < lower) {
            return lower;
        }
        return value > upper ? upper : value;
    }

    /**
     * A range is empty only when start is greater than endInclusive, so 5..3 is empty and 3..3 is
     * not.
     */
    public static boolean isEmptyRange(ClosedRange range) {
        return range.getStart().compareTo(range.getEndInclusive()) > 0;
    }

    public abstract int getCoordinatorOffset(CoordinatorLayout coordinatorLayout);

    public abstract int getViewOffset(View view);

    /**
     * Returns null in four cases: no value at index, a type-2 value (TypedValue.TYPE_ATTRIBUTE, an
     * unresolved theme attribute), a resource id of 0, or an exception while loading the drawable.
     */
    public static Drawable getDrawableFromArray(Context context, TypedArray typedArray, int index) {
        Drawable drawable = null;
        TypedValue value = typedArray.peekValue(index);
        if (value != null && value.type != 2) {
            int resId = value.resourceId;
            if (resId != 0) {
                try {
                    drawable = AppCompatResources.getDrawable(context, resId);
                } catch (Exception e) {
                    context.getResources().getResourceName(resId);
                    e.getMessage();
                }
            }
        }
        return drawable;
    }

    public abstract boolean isViewAlphaMatching(View view, float expectedAlpha);

    public abstract int getMarginStart(ViewGroup.MarginLayoutParams layoutParams);

    public abstract int getMarginEnd(ViewGroup.MarginLayoutParams layoutParams);

    public abstract void setMarginStart(ViewGroup.MarginLayoutParams layoutParams, int marginStart);

    public abstract void setMargins(ViewGroup.MarginLayoutParams layoutParams, int marginStart, int marginTop);

    /**
     * Non-primitive classes come back unchanged, and each primitive maps to its boxed class, so
     * int maps to Integer.class. The KClass must implement ClassBasedDeclarationContainer,
     * otherwise the cast throws ClassCastException.
     */
    public static final Class primitiveToWrapperClass(KClass kClass) {
        Intrinsics.checkNotNullParameter(kClass, "<this>");
        Class jClass = ((ClassBasedDeclarationContainer) kClass).getJClass();
        if (!jClass.isPrimitive()) {
            return jClass;
        }
        String name = jClass.getName();
        // The switch narrows the name by its hash, and each case confirms it with equals, so a
        // colliding name falls through with jClass unchanged.
        switch (name.hashCode()) {
            case -1325958191:
                if (!name.equals("double")) {
                    break;
                } else {
                    jClass = Double.class;
                    break;
                }
            case 104431:
                if (!name.equals("int")) {
                    break;
                } else {
                    jClass = Integer.class;
                    break;
                }
            case 3039496:
                if (!name.equals("byte")) {
                    break;
                } else {
                    jClass = Byte.class;
                    break;
                }
            case 3052374:
                if (!name.equals("char")) {
                    break;
                } else {
                    jClass = Character.class;
                    break;
                }
            case 3327612:
                if (!name.equals("long")) {
                    break;
                } else {
                    jClass = Long.class;
                    break;
                }
            case 3625364:
                if (!name.equals("void")) {
                    break;
                } else {
                    jClass = Void.class;
                    break;
                }
            case 64711720:
                if (!name.equals("boolean")) {
                    break;
                } else {
                    jClass = Boolean.class;
                    break;
                }
            case 97526364:
                if (!name.equals("float")) {
                    break;
                } else {
                    jClass = Float.class;
                    break;
                }
            case 109413500:
                if (!name.equals("short")) {
                    break;
                } else {
                    jClass = Short.class;
                    break;
                }
        }
        return jClass;
    }

    /**
     * When the remote config is already loaded, verifies straight away using RxBuyConfig built
     * from str2. Otherwise it fetches the config first, passing two separate
     * ContextConfigLoadCallback instances built from the same arguments.
     */
    public static void dispatchRequest(Context context, String str, String str2) {
        if (CommonUtils.remoteConfig != null) {
            TimMessageHandler create = new TimMessageHandler(context);
            ProtocolCallbackHolder callback = new ProtocolCallbackHolder(context, str, str2, 4, false);
            create.verifyAndCall(new RxBuyConfig(str2), callback);
        } else {
            CommonUtils.fetchRemoteConfig(context, new ContextConfigLoadCallback(context, str, str2), new ContextConfigLoadCallback(context, str, str2));
        }
    }

    /**
     * A null context counts as destroyed, and a non-Activity context never does. An Activity
     * counts as destroyed once it is finishing or destroyed.
     */
    public static boolean isActivityDestroyed(Context context) {
        if (context == null) {
            return true;
        }
        if ((context instanceof Activity) && (((Activity) context).isFinishing() || ((Activity) context).isDestroyed())) {
            return true;
        }
        return false;
    }
}
