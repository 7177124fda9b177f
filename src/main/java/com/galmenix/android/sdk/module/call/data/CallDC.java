package com.galmenix.android.sdk.module.call.data;

import android.content.Context;

import com.galmenix.android.sdk.base.controller.DataCallback;
import com.galmenix.android.sdk.base.controller.HHDataController;
import com.galmenix.android.sdk.module.call.data.entity.Call;

import java.util.HashMap;

/**
 * Creates the order of a call (/order/create); mData is the Call: the order and, once one is
 * assigned, the doctor.
 */
public class CallDC extends HHDataController<Call> {

    public CallDC(Context context) {
        super(context);
    }

    /**
     * An order for a member (memberUuid) or a doctor (doctorId, may be empty); waitType -1 marks the
     * order of a user who leaves a waiting room for another doctor.
     */
    public static CreateOrderRequest create(long memberUuid, String doctorId, int waitType, boolean voice) {
        HashMap<String, Object> posts = new HashMap<>();
        posts.put("uuid", String.valueOf(memberUuid));
        posts.put("doctorId", doctorId);
        posts.put("waitType", String.valueOf(waitType));
        posts.put("orderType", voice ? "voice" : "video");
        return CreateOrderRequest.create(posts);
    }

    /** An order for the user (callType: CallType.code, all or child). */
    public static CreateOrderRequest createForType(int callType, int waitType, boolean voice) {
        HashMap<String, Object> posts = new HashMap<>();
        posts.put("type", String.valueOf(callType));
        posts.put("waitType", String.valueOf(waitType));
        posts.put("orderType", voice ? "voice" : "video");
        return CreateOrderRequest.create(posts);
    }

    public void call(CreateOrderRequest request, DataCallback callback) {
        if (request != null) request(request, callback);
    }

    /** A doctor is already assigned (else the order waits in line: ChangeDoctorCallback). */
    public boolean haveData() {
        return mData != null && mData.order != null && mData.doctor != null;
    }
}
