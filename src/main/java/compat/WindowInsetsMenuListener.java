/*
 * Implements four unrelated callbacks for whatever owner it wraps: window-inset handling for a
 * BottomSheetBehavior, submenu open and close events for S_2, first-strong-character text
 * direction, and a token response that starts face verification. flag means something different in
 * each: it enables gesture-inset capture in a, blocks re-entry in onCloseMenu, is the fallback
 * direction in d, and picks guardian data in e. Only the method that matches the owner's type may
 * be called, because the others cast owner and throw ClassCastException.
 */
package compat;

import app.progress.UiHelper;
import app.rtc.CallWindowController;
import app.net.ResponseHandler;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.S_2;
import androidx.appcompat.view.menu.MenuBuilder;
import androidx.appcompat.view.menu.r_2;
import androidx.core.view.i0_2;
import androidx.core.view.k0;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.internal.B_2;
import com.google.android.material.internal.C_2;
import com.google.android.material.internal.ViewUtils;
import com.galmenix.android.sdk.module.account.HHUserPro;
import com.galmenix.android.sdk.module.browser.HHBrowserAct;
import com.galmenix.android.sdk.module.verify.data.AccessToken;

import java.lang.reflect.Method;
import java.util.HashMap;

public final class WindowInsetsMenuListener
        implements B_2, ResponseHandler, r_2 {
    public boolean flag;
    public final Object owner;

    public WindowInsetsMenuListener(Object owner) {
        this.owner = owner;
    }

    public WindowInsetsMenuListener(Object owner, boolean z) {
        this.owner = owner;
        this.flag = z;
    }

    /**
     * Stores the object in owner through the one-argument constructor, then sets flag, which d
     * returns when no strong character decides the direction.
     */
    public WindowInsetsMenuListener(androidx.core.text.f_2 bidiFormatter, boolean z) {
        this(bidiFormatter);
        this.flag = z;
    }

    @Override
    public k0 a(View v, k0 insets, C_2 initialPadding) {
        i0_2 impl = insets.a;
        // 7: system bars, 32: mandatory system gestures
        androidx.core.graphics.d_2 systemBarInsets = impl.getInsets(7);
        androidx.core.graphics.d_2 gestureInsets = impl.getInsets(32);
        BottomSheetBehavior<?> self = ((BottomSheetBehavior<?>) owner);
        // Records the top system-bar inset in w before any padding is computed.
        self.w = systemBarInsets.b;
        boolean isRtl = ViewUtils.isLayoutRtl(v);
        int bottomPadding = v.getPaddingBottom();
        int leftPadding = v.getPaddingLeft();
        int rightPadding = v.getPaddingRight();
        if (self.o) {
            // With o set, the bottom padding becomes the initial bottom padding plus insets.a();
            // for example, 16 and 48 give 64.
            self.v = insets.a();
            bottomPadding = initialPadding.d + self.v;
        }
        if (self.p) {
            // In RTL the start side is on the right, so the left padding builds on the initial
            // right padding (c) instead of the left (a).
            int start = isRtl ? initialPadding.c : initialPadding.a;
            leftPadding = systemBarInsets.a + start;
        }
        if (self.q) {
            int end = isRtl ? initialPadding.a : initialPadding.c;
            rightPadding = systemBarInsets.c + end;
        }
        ViewGroup.MarginLayoutParams mlp =
                (ViewGroup.MarginLayoutParams) v.getLayoutParams();
        // Margins are reapplied only when one actually changed, which avoids a setLayoutParams
        // call and a layout pass on every dispatch.
        boolean layoutNeedsRequest = false;
        if (self.s && mlp.leftMargin != systemBarInsets.a) {
            mlp.leftMargin = systemBarInsets.a;
            layoutNeedsRequest = true;
        }
        if (self.t && mlp.rightMargin != systemBarInsets.c) {
            mlp.rightMargin = systemBarInsets.c;
            layoutNeedsRequest = true;
        }
        if (self.u && mlp.topMargin != systemBarInsets.b) {
            mlp.topMargin = systemBarInsets.b;
            layoutNeedsRequest = true;
        }
        if (layoutNeedsRequest) {
            v.setLayoutParams(mlp);
        }
        // Top padding is left as it is; only the left, right and bottom values are recomputed.
        v.setPadding(leftPadding, v.getPaddingTop(), rightPadding,
                bottomPadding);
        if (this.flag) {
            self.m = gestureInsets.d;
        }
        // O runs whenever the bottom inset or the gesture inset was captured above.
        if (self.o || this.flag) {
            self.O();
        }
        // The insets are returned unconsumed, so later handlers still see them.
        return insets;
    }

    @Override
    public boolean b(MenuBuilder subMenu) {
        S_2 self = ((S_2) owner);
        // Reports the opening with feature id 108, the same id onCloseMenu passes to
        // onPanelClosed; returning true claims the submenu event.
        self.b.onMenuOpened(108, subMenu);
        return true;
    }

    public boolean c() {
        return flag;
    }

    public boolean d(CharSequence str, int count) {
        boolean result;
        // Rejects null text, a negative count, or a count longer than the text.
        if (str == null || count < 0 || str.length() - count < 0) {
            throw new IllegalArgumentException();
        }
        int state = 2;
        androidx.core.text.f_2 self = (androidx.core.text.f_2) owner;
        // Without an owner the scan is skipped and the default held in flag is returned.
        if (self == null) {
            return c();
        }
        // Scan for the first strong directional character
        for (int i = 0; i < count; i++) {
            // Stops after the first strong character; neutral characters reset state to 2, so the
            // scan continues.
            if (state != 2) {
                break;
            }
            byte directionality = Character.getDirectionality(str.charAt(i));
            WindowInsetsMenuListener heuristic = androidx.core.text.g_2.a;
            switch (directionality) {
                // Java directionality codes 0 (left-to-right) and 14 and 15 (left-to-right
                // embedding and override) give state 1.
                case 0:
                case 14:
                case 15:
                    state = 1;
                    break;
                // Codes 1 (right-to-left), 2 (Arabic right-to-left) and 16 and 17 (right-to-left
                // embedding and override) give state 0.
                case 1:
                case 2:
                case 16:
                case 17:
                    state = 0;
                    break;
                default:
                    state = 2;
                    break;
            }
        }
        // True means right-to-left. For "abc" the first character sets state 1 and the result is
        // false; text of only digits and spaces ends the scan at 2, so flag is returned.
        if (state == 0) {
            result = true;
        } else {
            if (state != 1) {
                return c();
            }
            result = false;
        }
        return result;
    }

    @Override
    public void e(Object object) {
        AccessToken accessToken = (AccessToken) object;
        HHBrowserAct activity;
        CallWindowController self = (CallWindowController) owner;
        UiHelper uiHelper = (UiHelper) self.videoController;
        activity = (HHBrowserAct) self.activity;
        // The progress indicator is dismissed before the null check, so it is cleared even when no
        // token arrives.
        uiHelper.dismissProgress(activity);
        if (accessToken != null) {
            String token = accessToken.access_token;
            try {
                // The verifier is loaded by reflection, so a missing class lands in the catch and
                // is reported by toast instead of crashing the app.
                Class<?> clazz =
                        Class.forName("com.hh.android.sdk.face.HHFaceVerify");
                Object object2 = clazz.newInstance();
                Method startMethod =
                        clazz.getMethod("startFaceRecognize", Context.class, HashMap.class);
                if (startMethod == null) {
                    return;
                }
                HashMap<String, Object> hashMap = new HashMap<>();
                // 实名信息
                String realName;
                String cardInfo;
                // With flag set, the guardian's name and card info are sent instead of the user's
                // own, and isGuardianSelf is added.
                if (flag) {
                    realName = ((HHUserPro) self.popupWindow).userExtra.guardianName;
                    cardInfo = ((HHUserPro) self.popupWindow).userExtra.guardianCardInfo;
                } else {
                    realName = ((HHUserPro) self.popupWindow).realName;
                    cardInfo = ((HHUserPro) self.popupWindow).cardInfo;
                }

                hashMap.put("bdToken", token);
                hashMap.put("hhToken", ((HHUserPro) self.popupWindow).userToken);
                hashMap.put("serviceType", self.orderId);
                hashMap.put("name", realName);
                hashMap.put("id", cardInfo);
                hashMap.put("guardianName", ((HHUserPro) self.popupWindow).getGuardianName());
                if (flag) {
                    hashMap.put("isGuardianSelf", "self");
                }
                // Verification starts only when both name and card info are non-empty; otherwise a
                // toast is shown and nothing is invoked.
                if (TextUtils.isEmpty(realName) || TextUtils.isEmpty(cardInfo)) {
                    UiHelper.showToast(activity, "缺少实名信息，无法验证");
                } else {
                    startMethod.invoke(object2, activity, hashMap);
                }
            } catch (Exception ex) {
                ex.printStackTrace();
                UiHelper.showToast(activity, "实名认证异常：" + ex.getMessage());
            }
        }
    }

    @Override
    public void onCloseMenu(MenuBuilder menu, boolean allMenusAreClosing) {
        // flag guards re-entry: a nested call made while this close is in progress returns at
        // once, so the close steps run only once.
        if (flag) {
            return;
        }
        flag = true;
        S_2 self = ((S_2) owner);
        self.a.dismissPopupMenus();
        self.b.onPanelClosed(108, menu);
        // Reset so that the next, separate close is handled.
        flag = false;
    }
}
