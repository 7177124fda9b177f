/*
 * Fetches doctor details for display. Each of the three methods builds a parameter map and sends
 * it with VideoApiRequest selector 4, so the request is parsed as HHDoctorInfo. The lookup is made
 * either by a doctor's uuid together with an order, by the uuid alone, or by the order id alone.
 */
package com.galmenix.android.sdk.module.video.data;

import android.content.Context;
import android.text.TextUtils;

import com.galmenix.android.sdk.base.controller.DataCallback;
import com.galmenix.android.sdk.base.controller.HHDataController;
import com.galmenix.android.sdk.module.call.data.entity.HHDoctorInfo;
import com.galmenix.android.sdk.tim.HhSdkUtils;

import java.util.HashMap;

public class DoctorDetailDC extends HHDataController<HHDoctorInfo> {
    public DoctorDetailDC(Context context) {
        super(context);
    }

    /**
     * @param uuid  -- 获取别的医生信息   长整型[ long ]
     * @param orderId  -- 订单id  字符串[ string ]
     */
    public void simpleDetail(long uuid, String orderId, DataCallback callback) {
        // A null or empty orderId becomes "", so the map never carries null for it.
        String orderIdSafe = (TextUtils.isEmpty(orderId)) ? "" : orderId;
        // The doctor uuid is sent as a long, and role is always 0.
        HashMap<String, Object> data = HhSdkUtils.createMap3("doctorUuid", uuid, "role", 0,"orderId", orderIdSafe);
        request(new VideoApiRequest(data, null, 4), callback);
    }

    public void getDoctorInfoByUUID(String uuid, DataCallback callback) {
        // The uuid string is passed on without the empty-string substitution that simpleDetail
        // applies.
        HashMap<String, Object> data = HhSdkUtils.createMap1(uuid, "doctorUuid");
        request(new VideoApiRequest(data, null, 4), callback);
    }

    public void getDoctorInfoOrderId(String orderId, DataCallback callback) {
        HashMap<String, Object> data = HhSdkUtils.createMap1(orderId, "orderId");
        request(new VideoApiRequest(data, null, 4), callback);
    }
}
