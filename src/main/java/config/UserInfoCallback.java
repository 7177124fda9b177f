/*
 * Places a call to one member once the user's info arrives, or opens face verification instead
 * when e_2.needsFaceVerify returns true for that info.
 */
package config;

import android.content.Context;

import com.galmenix.android.sdk.module.account.HHUserPro;
import com.galmenix.android.sdk.module.call.CallType;
import com.galmenix.android.sdk.module.call.HHCall;
import com.galmenix.android.sdk.module.call.multi.HHOverHearer;
import com.galmenix.android.sdk.module.verify.data.TokenCallback;

import app.rtc.CallWindowController;
import app.internal.e_2;

/**
 * The /user/userInfo answer of e_2.fetchUserInfo: the member uid is called, after face
 * verification when the user needs it.
 */
public final class UserInfoCallback implements TokenCallback {
    private final Context context;
    private final long uid;

    public UserInfoCallback(Context context, long uid) {
        this.context = context;
        this.uid = uid;
    }

    @Override
    public void onUserInfo(HHUserPro userInfo) {
        if (e_2.needsFaceVerify(userInfo)) {
            CallWindowController.startFaceVerify(context, null, userInfo);
            // Without this return the call would also start before verification; on this path no
            // call is placed.
            return;
        }
        HHOverHearer member = new HHOverHearer();
        member.uuid = uid;
        // The member is identified only by the uid given at construction, set as its uuid.
        HHCall.create(context).call(CallType.all.getCode(), member);
    }
}
