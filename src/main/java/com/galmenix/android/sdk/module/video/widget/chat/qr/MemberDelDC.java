/*
 * Sends one delete request for the current user through QrApiRequest in its DEL mode, with the
 * product id, the stored user token and a fixed remark, and passes the result to the given
 * callback.
 */
package com.galmenix.android.sdk.module.video.widget.chat.qr;

import android.content.Context;

import app.common.CommonUtils;

import com.galmenix.android.sdk.base.controller.DataCallback;
import com.galmenix.android.sdk.base.controller.HHDataController;

import config.AppConfig;

import java.util.HashMap;

/**
 * Typed with Boolean because QrApiRequest parses the DEL response as HHModel<Boolean>.
 */
public class MemberDelDC extends HHDataController<Boolean> {
    public MemberDelDC(Context context) {
        super(context);
    }

    public void delMember(DataCallback callback){
        HashMap<String , Object> params = new HashMap<>();
        params.put("sdkProductId", AppConfig.productId);
        params.put("userToken", CommonUtils.getToken(mContext));
        params.put("remark" , "大屏用户放弃病例 自动注销");
        // Null headers; the DEL mode picks the /api/user/delete path and the inherited base URL.
        QrApiRequest tvQrRequest = new QrApiRequest(params, null, QrApiRequest.QR_ACTION_TYPE_DEL);

        request(tvQrRequest , callback);
    }
}
