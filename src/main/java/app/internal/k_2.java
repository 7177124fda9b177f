/*
 * Groups static helpers with an abstract base of view callbacks. The Kotlin-style cast checks f, g
 * and h test an object and, on mismatch, call G, which always throws a ClassCastException naming
 * the expected type; h relies on q to work out a function's arity. D and e recolor a
 * CheckableImageButton icon from the merged drawable states of a TextInputLayout and the button,
 * and F sets that button's click, focus and accessibility flags. l turns a content or document URI
 * into a file path and hands provider-specific lookups to n, while r and s classify file names by
 * extension and m copies streams. The remaining statics show dialogs, queue requests and build an
 * agreement URL, and the public static fields hold process-wide values open to any caller.
 */
package app.internal;

import kotlin.jvm.internal.FunctionBase;
import kotlin.jvm.internal.FunctionImpl;

import android.app.AlertDialog;
import android.content.ContentUris;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.ColorStateList;
import android.database.Cursor;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Environment;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.graphics.drawable.DrawableCompat;
import androidx.core.view.ViewCompat;
import androidx.transition.z_2;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.internal.CheckableImageButton;
import com.google.android.material.textfield.TextInputLayout;
import com.galmenix.android.sdk.StringResIds;
import com.galmenix.android.sdk.StyleRes;
import com.galmenix.android.sdk.module.SDKRoute;
import com.galmenix.android.sdk.module.account.HHUserPro;
import com.galmenix.android.sdk.module.video.VideoAct;
import com.galmenix.android.sdk.module.video.VideoActHolder;

import alert.AlertButtonListener;
import alert.CallbackButtonListener;
import alert.PermissionDeniedCallback;
import request.BaseRequest;
import app.net.ErrorCallback;
import app.net.ResponseHandler;
import com.galmenix.android.sdk.config.NetEnvironmental;
import app.call.waiting.DialogDismissListener;
import kotlin.jvm.functions.Function5;
import kotlin.jvm.functions.Function4;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function7;
import kotlin.jvm.functions.Function6;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;
import app.log.Logger;
import kotlin.jvm.internal.markers.KMappedMarker;

import kotlin.jvm.internal.markers.KMutableMap;
import app.callback.JsonRequestWrapper;
import app.callback.ViewHelper;
import app.viewmodel.SdkViewModel;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Arrays;
import java.util.Map;

import app.text.ErrorText;

/**
 * Subclasses must implement A, B, H, i, j, w and z; the other instance methods are defaults that
 * return 0, return the view's translationY, or do nothing.
 */
public abstract class k_2 implements z_2 {
    public static SdkViewModel sdkViewModel;
    public static VideoActHolder videoActHolder;
    public static SharedPreferences protocolPreferences;
    public static String accessToken;
    public static long userUuid;
    public static String userToken;

    // Builds the agreement page URL for the given product id and agreement type.
    public static String C(String productId, String type) {
        // NetEnvironmental.isTest() picks the test or the production host; productId is written
        // twice, once as pid and once as sdkProductId, and both arguments are appended exactly as
        // passed, so a null becomes the text null.
        return new StringBuilder().append(NetEnvironmental.isTest() ? "https://test.telehealth.example" : "https://sec.telehealth.example")
                .append("/patient_web/agreement/index.html?ref=d2d&pid=").append(productId).append("&sdkProductId=").append(productId)
                .append("&type=").append(type).toString();
    }

    /**
     * Tints the button icon with one fixed color picked for the combined state of the layout and
     * the button. It does nothing when the button has no drawable or the list is null or not
     * stateful, so a plain color list leaves the current tint as it is. Example: layout state
     * [focused] and button state [checked] give the array [focused, checked], and getColorForState
     * returns the first entry of the list whose states all appear in it, else the default color.
     */
    public static void D(TextInputLayout textInputLayout, CheckableImageButton checkableImageButton, ColorStateList colorStateList) {
        Drawable drawable = checkableImageButton.getDrawable();
        if (checkableImageButton.getDrawable() == null || colorStateList == null || !colorStateList.isStateful()) {
            return;
        }
        int[] drawableState = textInputLayout.getDrawableState();
        int[] drawableState2 = checkableImageButton.getDrawableState();
        int length = drawableState.length;
        // copyOf extends the layout states to the total length, and arraycopy then fills that tail
        // with the button's states starting at index length.
        int[] copyOf = Arrays.copyOf(drawableState, drawableState.length + drawableState2.length);
        System.arraycopy(drawableState2, 0, copyOf, length, drawableState2.length);
        int colorForState = colorStateList.getColorForState(copyOf, colorStateList.getDefaultColor());
        // mutate gives this drawable its own state, so the tint does not spread to other drawables
        // loaded from the same resource.
        Drawable mutate = drawable.mutate();
        DrawableCompat.setTintList(mutate, ColorStateList.valueOf(colorForState));
        checkableImageButton.setImageDrawable(mutate);
    }

    public static void E(Context context, BaseRequest baseRequest, ResponseHandler responseHandler, ErrorCallback errorCallback) {
        // A null request is dropped without notice; neither the response handler nor the error
        // callback is called.
        if (baseRequest == null) {
            return;
        }
        // The wrapper carries the request with both callbacks and is added to the object returned
        // by ViewHelper.getImInstance for this context.
        JsonRequestWrapper wrapper = new JsonRequestWrapper(baseRequest, responseHandler, errorCallback);
        ViewHelper.getImInstance(context).add(wrapper);
    }

    /**
     * It is focusable when it has a click listener or is given a long-click listener, while
     * clickable and pressable follow only the existing click listeners and long-clickable only the
     * passed listener. The long-click listener itself is not installed here.
     */
    public static void F(CheckableImageButton checkableImageButton, View.OnLongClickListener onLongClickListener) {
        boolean focusable;
        boolean hasClickListeners = ViewCompat.hasOnClickListeners(checkableImageButton);
        boolean hasLongClickListener = onLongClickListener != null;
        if (hasClickListeners || hasLongClickListener) {
            focusable = true;
        } else {
            focusable = false;
        }
        checkableImageButton.setFocusable(focusable);
        checkableImageButton.setClickable(hasClickListeners);
        checkableImageButton.setPressable(hasClickListeners);
        checkableImageButton.setLongClickable(hasLongClickListener);
        // Value 1 is IMPORTANT_FOR_ACCESSIBILITY_YES and 2 is IMPORTANT_FOR_ACCESSIBILITY_NO, so a
        // button with no listeners is hidden from accessibility services.
        ViewCompat.setImportantForAccessibility(checkableImageButton, !focusable ? 2 : 1);
    }

    /**
     * Always throws. The message names the runtime class, or null, and the target type; for
     * example h(1, "abc") gives java.lang.String cannot be cast to kotlin.jvm.functions.Function1.
     * The exception and this class's name go through f_2.trimStackTrace before it is thrown.
     */
    public static void G(Object obj, String str) {
        String message = (obj == null ? "null" : obj.getClass().getName()) + " cannot be cast to " + str;
        ClassCastException classCastException = new ClassCastException(message);
        f_2.trimStackTrace(classCastException, k_2.class.getName());
        throw classCastException;
    }

    /**
     * Asks for confirmation before editing the member. The dialog cannot be dismissed by back or
     * an outside touch, so one of its two buttons must be chosen; the positive button gets an
     * AlertButtonListener bound to the context and the member.
     */
    public static void c(Context context, HHUserPro hHUserPro) {
        try {
            new AlertDialog.Builder(context, StyleRes.hh_sdk_dialog).setMessage(StringResIds.hh_alert_edit_member).setNegativeButton(StringResIds.hh_cancel, new DialogDismissListener(5)).setPositiveButton(StringResIds.hh_alert_edit_confirm, new AlertButtonListener(context, hHUserPro, 0)).setCancelable(false).show();
        } catch (Exception e) {
            // If building or showing the dialog throws, the error is logged and the edit screen is
            // opened directly through SDKRoute.editMember, skipping the confirmation.
            Logger.error(ErrorText.format(e, new StringBuilder("alert EditMember Error:")));
            SDKRoute.editMember(context, hHUserPro);
        }
    }

    /**
     * Both buttons report to the same callback through CallbackButtonListener, with 0 on the
     * positive and 1 on the negative one, and the dialog is not cancelable. If showing fails, the
     * error is only logged and the callback is never invoked.
     */
    public static void d(Context context, int textRes, int positiveRes, int negativeRes, PermissionDeniedCallback permissionDeniedCallback) {
        try {
            androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(context, StyleRes.hh_sdk_dialog);
            builder.setMessage(textRes);
            builder.setPositiveButton(positiveRes, new CallbackButtonListener(permissionDeniedCallback, 0));
            CallbackButtonListener negativeListener = new CallbackButtonListener(permissionDeniedCallback, 1);
            builder.setNegativeButton(negativeRes, negativeListener);
            builder.setCancelable(false);
            builder.show();
        } catch (Exception e) {
            Logger.error(ErrorText.format(e, new StringBuilder("alertOnlyForMainUser error:")));
        }
    }

    /**
     * Unlike D, this mutates and tints whenever a drawable exists: a stateful list is reduced to
     * one color for the merged layout and button states, and any other list, null included, goes
     * to setTintList as is, where null clears the tint. The tint mode changes only when one is
     * given.
     */
    public static void e(TextInputLayout textInputLayout, CheckableImageButton checkableImageButton, ColorStateList colorStateList, PorterDuff.Mode mode) {
        Drawable drawable = checkableImageButton.getDrawable();
        if (drawable != null) {
            drawable = drawable.mutate();
            if (colorStateList != null && colorStateList.isStateful()) {
                int[] drawableState = textInputLayout.getDrawableState();
                int[] drawableState2 = checkableImageButton.getDrawableState();
                int length = drawableState.length;
                int[] copyOf = Arrays.copyOf(drawableState, drawableState.length + drawableState2.length);
                System.arraycopy(drawableState2, 0, copyOf, length, drawableState2.length);
                DrawableCompat.setTintList(drawable, ColorStateList.valueOf(colorStateList.getColorForState(copyOf, colorStateList.getDefaultColor())));
            } else {
                DrawableCompat.setTintList(drawable, colorStateList);
            }
            if (mode != null) {
                DrawableCompat.setTintMode(drawable, mode);
            }
        }
        // mutate may return the same instance, so the drawable is set again only when it is a new
        // object; with no drawable both sides are null and nothing is set.
        if (checkableImageButton.getDrawable() != drawable) {
            checkableImageButton.setImageDrawable(drawable);
        }
    }

    /**
     * Returns the map unchanged unless it carries KMappedMarker without KMutableMap, the marking
     * of a read-only Kotlin map; plain Java maps lack the marker and always pass.
     */
    public static Map f(Map map) {
        if ((map instanceof KMappedMarker) && !(map instanceof KMutableMap)) {
            G(map, "kotlin.collections.MutableMap");
            // G always throws, so this throw null is never reached and only ends the branch for
            // flow analysis.
            throw null;
        }
        return map;
    }

    /**
     * Same check as f for a single entry: a marked entry must also be a KMutableMap.Entry.
     */
    public static Map.Entry g(Map.Entry entry) {
        if ((entry instanceof KMappedMarker) && !(entry instanceof KMutableMap.Entry)) {
            G(entry, "kotlin.collections.MutableMap.MutableEntry");
            throw null;
        }
        return entry;
    }

    /**
     * Null always passes; any other object must be a kotlin.Function whose arity, as worked out by
     * q, equals arity, else G throws with Function plus that number in the message, such as
     * Function2 for arity 2.
     */
    public static void h(int arity, Object obj) {
        if (obj != null && !q(arity, obj)) {
            G(obj, "kotlin.jvm.functions.Function" + arity);
            throw null;
        }
    }

    /**
     * Maps an integer code to a ScaleType: 0 to 3 give FIT_XY, FIT_START, FIT_CENTER and FIT_END,
     * 5 gives CENTER_CROP, 6 gives CENTER_INSIDE, and every other value, 4 and negatives included,
     * gives CENTER.
     */
    public static android.widget.ImageView.ScaleType k(int scaleType) {
        switch (scaleType) {
            case 0:
                return android.widget.ImageView.ScaleType.FIT_XY;
            case 1:
                return android.widget.ImageView.ScaleType.FIT_START;
            case 2:
                return android.widget.ImageView.ScaleType.FIT_CENTER;
            case 3:
                return android.widget.ImageView.ScaleType.FIT_END;
            default:
                switch (scaleType) {
                    case 5:
                        return android.widget.ImageView.ScaleType.CENTER_CROP;
                    case 6:
                        return android.widget.ImageView.ScaleType.CENTER_INSIDE;
                    default:
                        return android.widget.ImageView.ScaleType.CENTER;
                }
        }
    }

    // Resolves a content or document URI to a file system path, or null on failure.
    public static String l(Uri uri, VideoAct act) {
        // Any exception along the way, such as a document id with no colon or a download id that
        // is not a number, ends in the catch and yields null.
        try {
            Logger.error(uri.toString());
            if (DocumentsContract.isDocumentUri(act, uri)) {
                if ("com.android.externalstorage.documents".equals(uri.getAuthority())) {
                    String[] parts = DocumentsContract.getDocumentId(uri).split(":");
                    // Only the primary volume is resolved here; for example the id
                    // primary:DCIM/a.jpg yields the external storage directory plus /DCIM/a.jpg.
                    // Other volumes fall through to the generic query below.
                    if ("primary".equalsIgnoreCase(parts[0])) {
                        return Environment.getExternalStorageDirectory() + "/" + parts[1];
                    }
                } else {
                    if ("com.android.providers.downloads.documents".equals(uri.getAuthority())) {
                        String documentId = DocumentsContract.getDocumentId(uri);
                        // The download id is parsed as a long and appended to the public downloads
                        // content URI, and n reads that row's _data column.
                        return n(act,
                                ContentUris.withAppendedId(Uri.parse("content://downloads/public_downloads"),
                                        Long.valueOf(documentId)), null, null);
                    }
                    if ("com.android.providers.media.documents".equals(uri.getAuthority())) {
                        String[] parts = DocumentsContract.getDocumentId(uri).split(":");
                        String mediaType = parts[0];
                        // The id prefix selects the image, video or audio collection, and the part
                        // after the colon is bound to the _id=? selection.
                        return n(act,
                                "image".equals(mediaType) ? MediaStore.Images.Media.EXTERNAL_CONTENT_URI
                                        : "video".equals(mediaType) ? MediaStore.Video.Media.EXTERNAL_CONTENT_URI
                                        : "audio".equals(mediaType) ? MediaStore.Audio.Media.EXTERNAL_CONTENT_URI : null, "_id=?",
                                new String[]{parts[1]});
                    }
                }
            }
            // URIs not resolved above, including those that are not document URIs, are queried
            // directly; when no cursor comes back, the URI's own path is returned.
            Cursor cursor = act.getContentResolver().query(uri, null, null, null, null);
            String path;
            if (cursor == null) {
                path = uri.getPath();
            } else {
                try {
                    cursor.moveToFirst();
                    // Reads the _data column of the first row; the finally block closes the cursor
                    // even if this throws.
                    path = cursor.getString(cursor.getColumnIndex("_data"));
                } finally {
                    cursor.close();
                }
            }
            return path;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    // Copies the input stream to the output stream and returns the number of bytes copied.
    public static final long m(InputStream input, OutputStream output, int bufferSize) throws IOException {
        byte[] buffer = new byte[bufferSize];
        int read = input.read(buffer);
        long total = 0L;
        for (; read >= 0; read = input.read(buffer)) {
            output.write(buffer, 0, read);
            total += (long) read;
        }
        return total;
    }

    /**
     * Queries only the _data column and returns it from the first row, or null when the query
     * gives no cursor or no rows; a missing column makes getColumnIndexOrThrow throw to the
     * caller. The cursor is closed in every case.
     */
    public static String n(VideoAct act, Uri uri, String selection, String[] selectionArgs) {
        String[] projection = {"_data"};
        Cursor cursor = null;
        try {
            cursor = act.getContentResolver().query(uri, projection, selection, selectionArgs, null);
            if (cursor != null && cursor.moveToFirst()) {
                return cursor.getString(cursor.getColumnIndexOrThrow("_data"));
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return null;
    }

    // Checks whether the object is a function taking the given number of arguments.
    public static boolean q(int arity, Object obj) {
        boolean isFunction = obj instanceof kotlin.Function;
        boolean matches = false;
        if (isFunction) {
            int actualArity;
            // The first matching type wins. FunctionBase reports its own arity, and each callback interface
            // has a fixed one. Objects that are not kotlin.Function never match.
            if (obj instanceof FunctionBase) {
                actualArity = ((FunctionBase) obj).getArity();
            } else if (obj instanceof Function0) {
                actualArity = 0;
            } else if (obj instanceof Function1) {
                actualArity = 1;
            } else if (obj instanceof Function2) {
                actualArity = 2;
            } else if (obj instanceof Function3) {
                actualArity = 3;
            } else if (obj instanceof Function4) {
                actualArity = 4;
            } else if (obj instanceof Function5) {
                actualArity = 5;
            } else if (obj instanceof Function6) {
                actualArity = 6;
            } else if (obj instanceof Function7) {
                actualArity = 7;
            } else {
                boolean isFunctionImpl = obj instanceof FunctionImpl;
                // Each branch tests the same flag, so this resolves to 8 for any remaining
                // FunctionImpl and to -1 otherwise.
                actualArity = isFunctionImpl ? 8
                        : isFunctionImpl ? 9
                        : isFunctionImpl ? 10
                        : isFunctionImpl ? 11
                        : isFunctionImpl ? 12
                        : isFunctionImpl ? 13
                        : isFunctionImpl ? 14 : isFunctionImpl ? 15 : isFunctionImpl ? 16 : isFunctionImpl ? 17 : isFunctionImpl ? 18 : isFunctionImpl ? 19 : isFunctionImpl ? 20 : isFunctionImpl ? 21 : isFunctionImpl ? 22 : -1;
            }
            // Example: a FunctionBase whose getArity returns 2 matches q(2, obj) but not q(1,
            // obj).
            if (actualArity == arity) {
                matches = true;
            }
        }
        return matches;
    }

    /**
     * True when the text after the last dot, trimmed and lower-cased, is .pdf, so Scan.PDF matches
     * but a.pdf.zip does not. A name with no dot makes substring(-1) throw, and a null name throws
     * too; both return false.
     */
    public static boolean r(String str) {
        try {
            return TextUtils.equals(str.substring(str.lastIndexOf(".")).trim().toLowerCase(), ".pdf");
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Same extension test as r against 13 video extensions: mp4, mpeg, mpg, m4v, mov, 3gp, 3gpp,
     * 3g2, 3gpp2, mkv, webm, ts and avi. For example clip.MOV matches, while clip.mp3 or a name
     * with no dot returns false.
     */
    public static boolean s(String str) {
        try {
            String substring = str.substring(str.lastIndexOf("."));
            return TextUtils.equals(substring.trim().toLowerCase(), ".mp4") || TextUtils.equals(substring.trim().toLowerCase(), ".mpeg") || TextUtils.equals(substring.trim().toLowerCase(), ".mpg") || TextUtils.equals(substring.trim().toLowerCase(), ".m4v") || TextUtils.equals(substring.trim().toLowerCase(), ".mov") || TextUtils.equals(substring.trim().toLowerCase(), ".3gp") || TextUtils.equals(substring.trim().toLowerCase(), ".3gpp") || TextUtils.equals(substring.trim().toLowerCase(), ".3g2") || TextUtils.equals(substring.trim().toLowerCase(), ".3gpp2") || TextUtils.equals(substring.trim().toLowerCase(), ".mkv") || TextUtils.equals(substring.trim().toLowerCase(), ".webm") || TextUtils.equals(substring.trim().toLowerCase(), ".ts") || TextUtils.equals(substring.trim().toLowerCase(), ".avi");
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    public abstract void A(View view, int x, int y);

    public abstract void B(View view, float velocityX, float velocityY);

    public abstract boolean H(int index, View view);

    /**
     * Ignores the parent and returns the view's current vertical translation in pixels.
     */
    @Override
    public float a(ViewGroup viewGroup, View view) {
        return view.getTranslationY();
    }

    public abstract int i(int value, View view);

    public abstract int j(int value, View view);

    /**
     * These hooks return 0 or do nothing unless a subclass overrides them.
     */
    public int o(View view) {
        return 0;
    }

    public int p() {
        return 0;
    }

    public void t(int first, int second) {
    }

    public void u() {
    }

    public void v(FloatingActionButton floatingActionButton) {
    }

    public abstract void w(Object obj, Object binding, int position, Object listView);

    public void x() {
    }

    public void y(int index, View view) {
    }

    public abstract void z(int value);
}
