/*
 * Receives the server's answer about an unfinished order's room and then refreshes the home page's
 * unfinished-order tip, whichever way the answer went.
 */
package app.galmenix.callbacks;

import android.text.TextUtils;

import app.log.Logger;

import com.galmenix.android.sdk.base.controller.DataCallback;
import com.galmenix.android.sdk.module.call.HHCall;
import com.galmenix.android.sdk.module.home.HomeActWeb;
import com.galmenix.android.sdk.module.home.data.CheckRoomInDc;

import config.AppConfig;

import storage.LocalStorage;

/**
 * Result of the room check: rejoins the call if it is still running, otherwise forgets the unfinished order.
 */
public final class RoomCheckCallback implements DataCallback {

    public final String orderId;

    public final HomeMenuController controller;

    public RoomCheckCallback(HomeMenuController controller, String orderId) {
        this.controller = controller;
        this.orderId = orderId;
    }

    @Override
    public void onResult(boolean result, String message) {
        Logger.info("checkInRoom - data - " + controller.getCheckRoomDc().mData);
        // Rejoins only when the request succeeded, data came back and its orderStatus is exactly
        // calling; any other status, a failure or missing data falls to the else branch.
        if (result && controller.getCheckRoomDc().mData != null &&
                TextUtils.equals(((CheckRoomInDc.CheckRoomResult) controller.getCheckRoomDc().mData).orderStatus, "calling")) {
            HHCall.goVideo((HomeActWeb) controller.context, orderId, null, 4, AppConfig.debug);
        } else {
            // Storing an empty id makes the next click in DialogClickListener show the end tip
            // instead of checking the room again.
            LocalStorage.putString("com.galmenix.sdk.unend.orderid", "");
        }
        RemoteConfigHandler handler = (RemoteConfigHandler) controller.headerViews;
        if (handler != null) {
            HomeActWeb.updateUnendOrderTip(handler.web);
        }
    }
}
