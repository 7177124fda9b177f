package com.galmenix.android.sdk.module.call;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.galmenix.android.sdk.module.call.multi.HHOverHearer;
import com.galmenix.android.sdk.module.video.VideoAct;

import callback.ShareListener;
import callbundle.CallBundleBuilder;

/**
 * Starts a call: create(context), optionally addNext and setCallScene, then call. The call screen
 * (VideoAct) places the order itself from the extras it is given (VideoViewModel.initData).
 */
public final class HHCall {
    public final Context mContext;
    /** The step the call hands on to once its order is made. */
    public ShareListener next;
    private String callScene;

    private HHCall(Context context) {
        mContext = context;
    }

    public static HHCall create(Context context) {
        return new HHCall(context);
    }

    public HHCall addNext(ShareListener next) {
        this.next = next;
        return this;
    }

    public HHCall setCallScene(String scene) {
        callScene = scene;
        return this;
    }

    public void call() {
        call(CallType.all.getCode());
    }

    /** The call type by name ("all", "child"), as the web pages and drug orders pass it. */
    public void call(String callType) {
        call(callType == null ? CallType.all.getCode() : CallType.valueOf(callType).getCode());
    }

    public void call(int callType) {
        call(callType, null);
    }

    /** With a hearer, the member it names is the patient of the call. */
    public void call(int callType, HHOverHearer hearer) {
        Bundle bundle = CallBundleBuilder.createVideoBundle(null, null, 0, false);
        CallBundleBuilder.putCallExtras(bundle, hearer == null ? 0L : hearer.uuid, callType);
        bundle.putString("hh_video_call_scene", callScene);
        startUIForIntent(mContext, bundle);
    }

    /** Joins the room of an order that exists already (source 3 health, 4/5 room calls). */
    public static void goVideo(Context context, String orderId, String beginTime, int source, boolean cameraState) {
        Bundle bundle = CallBundleBuilder.createVideoBundle(orderId, null, source, false);
        bundle.putString("hh_video_health_begin_time", beginTime);
        bundle.putBoolean("hh_video_camera_state", cameraState);
        startUIForIntent(context, bundle);
    }

    /** Waits in the waiting room for the expert of the order. */
    public static void waitExpert(Context context, String orderId) {
        startUIForIntent(context, CallBundleBuilder.createVideoBundle(orderId, null, 4, true));
    }

    public static void startUIForIntent(Context context, Bundle bundle) {
        Intent intent = new Intent(context, VideoAct.class);
        intent.putExtras(bundle);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
