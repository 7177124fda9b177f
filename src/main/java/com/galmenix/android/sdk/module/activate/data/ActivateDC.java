/*
 * Data controller for activation. activateCode wraps the code in an ActivateCodeRequest posted
 * under the "code" field and passes the callback to the inherited request method. Two static
 * helpers need no instance: one checks whether text looks like an invitation code, and one clears
 * the clipboard.
 */
package com.galmenix.android.sdk.module.activate.data;

import app.log.Logger;

import android.content.ClipboardManager;
import android.content.Context;
import android.text.TextUtils;

import com.galmenix.android.sdk.base.controller.DataCallback;
import com.galmenix.android.sdk.base.controller.HHDataController;

import java.util.HashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ActivateDC extends HHDataController<ActiveResult> {

    public ActivateDC(Context context) {
        super(context);
    }

    public void activateCode(String code, DataCallback callback) {
        HashMap<String, String> post = new HashMap<>();
        post.put("code", code);
        request(new ActivateCodeRequest(post, null), callback);
    }

    /**
     * Accepts exactly six ASCII letters or digits. For example "Ab12C9" passes, while "Ab12C"
     * fails on length and "Ab-12C" fails the pattern.
     */
    public static boolean isInvitationCode(String code) {
        if (TextUtils.isEmpty(code))
            return false;
        if (code.length() != 6) {
            return false;
        }
        try {
            // The pattern is compiled again on every call. The anchors together with matches()
            // require the whole string to match.
            Pattern pattern = Pattern.compile("^[a-zA-Z0-9]+$");
            Matcher matcher = pattern.matcher(code);
            return matcher.matches();
        } catch (Exception e) {
            Logger.error(e.toString());
            return false;
        }
    }

    /**
     * Replaces the clipboard text with an empty string. Any exception, such as a null manager, is
     * logged and swallowed.
     */
    public static void clearCopy(Context context) {
        try {
            ClipboardManager manager = (ClipboardManager)
                    context.getSystemService(Context.CLIPBOARD_SERVICE);
            manager.setText("");
        } catch (Exception ex) {
            Logger.error(ex.toString());
        }
    }
}
