/*
 * Takes the answer of the face-check token request and, when a token came back, starts face
 * recognition through a class looked up by name at run time. The progress is dismissed before the
 * token is checked. The identity sent is the user's name and card number or, with flag, the
 * guardian's. If either is empty, only a toast shows. Failures in the lookup or the call end in a
 * toast with the exception's message.
 */
package com.galmenix.android.sdk.module.browser;

import android.content.Context;
import android.text.TextUtils;

import com.galmenix.android.sdk.module.account.HHUserPro;
import com.galmenix.android.sdk.module.verify.data.AccessToken;

import java.lang.reflect.Method;
import java.util.HashMap;

import app.net.ResponseHandler;
import app.progress.UiHelper;
import app.rtc.CallWindowController;

/**
 * The face-verification token for HHBrowserAct (compat.WindowInsetsMenuListener's e, which is left
 * out of the build): owner holds the progress, the screen, the user and the service type; flag
 * verifies the guardian instead of the user.
 */
public final class FaceTokenCallback implements ResponseHandler<Object> {
    public final boolean flag;
    public final CallWindowController owner;

    public FaceTokenCallback(CallWindowController owner, boolean flag) {
        this.owner = owner;
        this.flag = flag;
    }

    @Override
    public void onResponse(Object object) {
        AccessToken accessToken = (AccessToken) object;
        HHBrowserAct activity;
        CallWindowController self = owner;
        UiHelper uiHelper = (UiHelper) self.videoController;
        activity = (HHBrowserAct) self.activity;
        // Runs before the null check, so a null token still ends the progress but does nothing
        // else.
        uiHelper.dismissProgress(activity);
        if (accessToken != null) {
            String token = accessToken.access_token;
            try {
                // Found by name, so nothing links to the face module at compile time. A missing
                // class or method throws into the catch below.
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
                // Only the name and card number switch to the guardian's. The guardianName entry
                // is added either way, and isGuardianSelf only with flag.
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
                // The map is already filled by now. An empty name or card number stops here with a
                // toast, and recognition is never started.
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
}
