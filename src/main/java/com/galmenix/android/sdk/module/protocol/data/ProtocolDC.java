/*
 * Fetches the protocol content for a version. fetchProtocol builds a params map from the version
 * and the name docVersion, then passes a FetchProtocolRequest with a null body, together with the
 * callback, to the inherited request method.
 */
package com.galmenix.android.sdk.module.protocol.data;

import android.content.Context;

import com.galmenix.android.sdk.base.controller.DataCallback;
import com.galmenix.android.sdk.base.controller.HHDataController;
import com.galmenix.android.sdk.module.protocol.entity.ProtocolResult;
import com.galmenix.android.sdk.tim.HhSdkUtils;

import java.util.HashMap;

/**
 * 功能描述：获取协议
 */
public class ProtocolDC extends HHDataController<ProtocolResult> {

    public ProtocolDC(Context context) {
        super(context);
    }

    /**
     * 功能描述：获取协议
     *
     * @param docVersion 协议版本号
     * @param callback   数据加载监听
     */
    public void fetchProtocol(String docVersion, DataCallback callback) {
        // The map is built the same way as in ProtocolAgreeDC, so both endpoints receive the
        // version in the same form.
        HashMap map = HhSdkUtils.createMap1(docVersion, "docVersion");
        FetchProtocolRequest request = new FetchProtocolRequest(map, null);
        request(request, callback);
    }

}
