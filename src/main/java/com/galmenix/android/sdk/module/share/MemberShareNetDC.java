/*
 * Sends a share-card request. memberShareNet packs name, path, timeStamp, the SDK product id and
 * the user token into one parameter map. It wraps the map in a ShareCardRequest with no extra
 * headers and passes it to the inherited request method, which reports the HHEmptyModel-typed
 * result to the listener.
 */
package com.galmenix.android.sdk.module.share;

import android.content.Context;

import app.common.CommonUtils;

import com.galmenix.android.sdk.base.controller.DataCallback;
import com.galmenix.android.sdk.base.controller.HHDataController;
import com.galmenix.android.sdk.base.model.HHEmptyModel;
import com.galmenix.android.sdk.tim.HhSdkUtils;

import java.util.HashMap;

public class MemberShareNetDC extends HHDataController<HHEmptyModel> {
    public MemberShareNetDC(Context context) {
        super(context);
    }

    public void memberShareNet(String name, String path, String timeStamp, DataCallback listener) {
        HashMap params = HhSdkUtils.createMap4("name", name, "path", path, "timeStamp", timeStamp, "sdkProductId", HhSdkUtils.getProductId());
        // The token is added after createMap4 has built the map from its four key/value pairs.
        params.put("userToken", CommonUtils.getToken(mContext));
        ShareCardRequest req = new ShareCardRequest(params, null);
        request(req, listener);
    }
}
