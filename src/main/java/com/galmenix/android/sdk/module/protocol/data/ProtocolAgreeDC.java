/*
 * Records that the user agreed to a given protocol version. agreeProtocol builds a params map from
 * the version and the name docVersion, then sends an AgreeProtocolRequest with a null body through
 * the inherited request method.
 */
package com.galmenix.android.sdk.module.protocol.data;

import android.content.Context;

import com.galmenix.android.sdk.base.controller.DataCallback;
import com.galmenix.android.sdk.base.controller.HHDataController;
import com.galmenix.android.sdk.base.model.HHEmptyModel;
import com.galmenix.android.sdk.tim.HhSdkUtils;

import java.util.HashMap;

/**
 * 功能描述：同意某个版本协议
 */
public class ProtocolAgreeDC extends HHDataController<HHEmptyModel> {

    public ProtocolAgreeDC(Context context) {
        super(context);
    }

    /**
     * 功能描述：同意某个版本协议
     *
     * @param version  协议版本号
     * @param callback 数据加载监听
     */
    public void agreeProtocol(String version, DataCallback callback) {
        // The raw HashMap is passed as params, the first constructor argument, and the body stays
        // null.
        HashMap map = HhSdkUtils.createMap1(version, "docVersion");
        AgreeProtocolRequest request = new AgreeProtocolRequest(map, null);
        request(request, callback);
    }
}
