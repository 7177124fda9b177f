package com.galmenix.android.sdk.module.call;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.galmenix.android.sdk.LayoutRes;
import com.galmenix.android.sdk.base.controller.DataCallback;
import com.galmenix.android.sdk.module.call.data.CallDC;
import com.galmenix.android.sdk.module.call.data.CreateOrderRequest;
import com.galmenix.android.sdk.module.call.data.entity.Call;
import com.galmenix.android.sdk.module.call.multi.HHOverHearer;
import com.galmenix.android.sdk.module.call.widget.CallDialog;
import com.galmenix.android.sdk.module.member.data.HHMembersDC;
import com.galmenix.android.sdk.module.video.data.DoctorDetailDC;

import app.progress.UiHelper;
import callback.CallActionImpl;
import callback.ShareListener;
import callbundle.CallBundleBuilder;
import launch.CallLauncher;

/**
 * Starts a call: creates the order (/order/create) and hands the answer to the next step (by default
 * the call screen opens on it). goVideo/waitExpert join an order that already exists.
 */
public class HHCall {
    public final Context mContext;
    public String callScene;
    public ShareListener next;
    private final UiHelper progress = new UiHelper();

    private HHCall(Context context) {
        mContext = context;
    }

    public static HHCall create(Context context) {
        return new HHCall(context);
    }

    public HHCall setCallScene(String scene) {
        callScene = scene;
        return this;
    }

    public HHCall addNext(ShareListener listener) {
        next = listener;
        return this;
    }

    /**
     * The user picks whom the call is for in the member dialog (the user, a member, or a new member,
     * with the agreement box ticked); the choice comes back through CallActionImpl, e.g. call(long).
     */
    public void call() {
        HHMembersDC members = new HHMembersDC(mContext);
        progress.showProgress(mContext);
        members.getMembers((success, message) -> {
            progress.dismissProgress(mContext);
            if (!success || members.mData == null) {
                UiHelper.showError(mContext, message);
                return;
            }
            CallDialog dialog = new CallDialog(mContext);
            dialog.setContentView(LayoutRes.hh_call_dialog_layout);
            dialog.callCallback = new CallActionImpl(this);
            dialog.showMembers(members.mData);
            dialog.show();
        });
    }

    public void call(int callType) {
        request(CallDC.createForType(callType, 0, false), null, 0L, callType);
    }

    /** With a hearer, the member it names is the patient of the call. */
    public void call(int callType, HHOverHearer hearer) {
        if (hearer != null && hearer.uuid > 0L) {
            request(CallDC.create(hearer.uuid, "", 0, false), hearer, hearer.uuid, callType);
        } else {
            request(CallDC.createForType(callType, 0, false), hearer, 0L, callType);
        }
    }

    /** A call for a member of the family (the member's uuid). */
    public void call(long memberUuid) {
        request(CallDC.create(memberUuid, "", 0, false), null, memberUuid, CallType.all.getCode());
    }

    /** A call for the user whose token the web pages and scene calls hand on (their info already checked). */
    public void call(String userToken) {
        CreateOrderRequest request = CallDC.createForType(CallType.all.getCode(), 0, false);
        if (!TextUtils.isEmpty(userToken)) request.params.put("userToken", userToken);
        request(request, null, 0L, CallType.all.getCode());
    }

    private void request(CreateOrderRequest request, HHOverHearer hearer, long memberUuid, int callType) {
        if (!TextUtils.isEmpty(callScene)) request.params.put("callScene", callScene);
        CallDC dc = new CallDC(mContext);
        progress.showProgress(mContext);
        dc.call(request, new DataCallback() {
            @Override
            public void onResult(boolean success, String message) {
                progress.dismissProgress(mContext);
                Call call = dc.mData;
                if (!success || call == null || call.order == null) {
                    UiHelper.showError(mContext, message);
                    return;
                }
                if (memberUuid > 0L) call.realPatientUuid = memberUuid;
                ShareListener listener = next;
                if (listener == null) {
                    Bundle bundle = CallBundleBuilder.createCallBundle(call);
                    CallBundleBuilder.putCallExtras(bundle, call.realPatientUuid, callType);
                    bundle.putString("hh_video_call_scene", callScene);
                    CallLauncher.launch(mContext, bundle);
                } else if (hearer != null) {
                    listener.shareOverHearer(call, hearer);
                } else {
                    listener.shareCall(call);
                }
            }
        });
    }

    /** Opens the call screen on a bundle built by CallBundleBuilder. */
    public static void startUIForIntent(Context context, Bundle bundle) {
        CallLauncher.launch(context, bundle);
    }

    /**
     * Joins an order that exists (health room 3, room calls 4/5): the order's doctor is looked up,
     * then its detail, then the call screen opens (callback.DataCallback type 0, CallEventHandler).
     */
    public static void goVideo(Context context, String orderId, String beginTime, int source, boolean cameraOff) {
        DoctorDetailDC dc = new DoctorDetailDC(context);
        dc.getDoctorInfoOrderId(orderId, new callback.DataCallback(context, dc, orderId, cameraOff, source, beginTime));
    }

    /** An invited call that waits in the room for the expert. */
    public static void waitExpert(Context context, String orderId) {
        startUIForIntent(context, CallBundleBuilder.createVideoBundle(orderId, null, 2, false));
    }
}
