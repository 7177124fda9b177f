/*
 * One request class covers many endpoints, chosen by the int type: getPath, getResponseType and
 * getBaseUrl each switch on it, so a given number must mean the same call in all three. Types 0 to
 * 13 have their own cases, and any other value falls to the shared default, the order-status path
 * parsed as HHModel<CallResult>. Types 9 and 11 alone go to a separate host, picked by
 * AppConfig.devMode. The body constructor fixes the type at 12 and serializes a
 * SendVideoPdfFileBody to UTF-8 JSON bytes in body. A new type needs a case in every switch, or it
 * quietly takes the defaults.
 */
package com.galmenix.android.sdk.module.video.data;

import app.log.Logger;

import request.BaseRequest;

import com.google.gson.Gson;
import com.galmenix.android.sdk.module.video.data.entity.SendVideoPdfFileBody;
import config.AppConfig;

import java.lang.reflect.Type;
import java.util.HashMap;

public final class VideoApiRequest extends BaseRequest {
    // Selects the endpoint path, host and response type of this request.
    public final int type;

    /**
     * The type is not range-checked, so values outside 0 to 13 reach the default branch of every
     * switch.
     */
    public VideoApiRequest(HashMap p, HashMap q, int type) {
        super(p, q);
        this.type = type;
    }

    /**
     * This body request is always type 12. The body goes out as UTF-8 JSON in body. If
     * serialization throws, the error is only logged and this constructor leaves body
     * unassigned.
     */
    public VideoApiRequest(HashMap p, SendVideoPdfFileBody body) {
        // Only the first map is passed to BaseRequest here; the second is null and the JSON bytes
        // go in body.
        super(p, null);
        this.type = 12;
        try {
            // Gson turns the object into JSON text; getBytes with a charset name declares the
            // checked UnsupportedEncodingException, which is why the call sits in a try.
            this.body = new Gson().toJson(body).getBytes("UTF-8");
        } catch (Exception e) {
            Logger.debug(e.toString());
        }
    }

    @Override
    public String getBaseUrl() {
        String url;
        // Only types 9 and 11 use a separate host, picked by AppConfig.devMode. Every other type
        // uses the base host.
        switch (type) {
            case 9:
            case 11:
                url = AppConfig.devMode ? "https://test.videoclinic.example" : "https://wmp.videoclinic.example";
                break;
            default:
                url = super.getBaseUrl();
        }
        return url;
    }

    @Override
    public final Type getResponseType() {
        Type reType;
        // Each TypeToken subclass exists only to carry a generic type: creating one and calling
        // getType gives the full parameterized Type Gson needs, which a class literal would lose
        // to erasure.
        switch (type) {
            case 0:
                reType = new ChangeDoctorConfig$1().getType();
                break;
            case 1:
                reType = new CommentDC$FeedbackCreate$1().getType();
                break;
            case 2:
                reType = new CommentDC$FeedbackSatisfy$1().getType();
                break;
            case 3:
                reType = new CommentDC$RateConfig$1().getType();
                break;
            case 4:
                reType = new DoctorDetailDC$FamDetailConfig$1().getType();
                break;
            case 5:
                reType = new ExpertDetailDc$ExpertDetailConfig$1().getType();
                break;
            case 6:
                reType = new HangUpNet$InterruptHis$1().getType();
                break;
            case 7:
                reType = new JoinVideoDC$JoinVideoConfig$1().getType();
                break;
            case 8:
                reType = new Log$LogConfig$1().getType();
                break;
            case 9:
                reType = new OrderDetailDC$OrderDetailConfig$1().getType();
                break;
            case 10:
                reType = new OrderTypeChangeDC$OrderTypeChangeConfig$1().getType();
                break;
            case 11:
                reType = new RoomMembersUpdate$RoomMemberUpdateConfig$1().getType();
                break;
            case 12:
                reType = new SendVideoPdfDC$AddHealthFileConfig$1().getType();
                break;
            case 13:
                reType = new ServerMessage$SendMessageHttp$1().getType();
                break;
            default:
                // Any type outside 0 to 13, such as 14 or -1, parses as HHModel<CallResult>, which
                // matches the default path below.
                reType = new UpdateAVStatus$UpdateOrderStatus$1().getType();
        }
        return reType;
    }

    @Override
    public final String getPath() {
        String path;
        // These case numbers must match those in getResponseType, or a path is parsed with another
        // endpoint's response type.
        switch (type) {
            case 0:
                path = "/feedback/changeDoctor";
                break;
            case 1:
                path = "/feedback/create";
                break;
            case 2:
                path = "/feedback/satisfy";
                break;
            case 3:
                path = "/feedback/save";
                break;
            case 4:
                path = "/expert/famDoctorDetail";
                break;
            case 5:
                path = "/order/orderDetail";
                break;
            case 6:
                path = "/v2/orderByUser/hangUp";
                break;
            case 7:
                path = "/appWeb/v1.0/orderCollect/api/joinVideo";
                break;
            case 8:
                path = "/order/log";
                break;
            case 9:
                path = "/wmp/wmp/getCalledInfoByOrderId";
                break;
            case 10:
                path = "/order/updateOrderType";
                break;
            case 11:
                path = "/wmp/trtc/orderHearbeat";
                break;
            case 12:
                path = "/api/user/health/uploadBatchDataByUserToken";
                break;
            case 13:
                path = "/miniprogram/sendNetMsgByWx";
                break;
            default:
                // The default path pairs with the default response token in getResponseType.
                path = "/order/updateOrderStatus";
        }
        return path;
    }
}
