/*
 * Handles the server-time reply. On a response it computes server time minus local time and stores
 * it in HhSdkUtils.initTime only when the gap is at least five minutes, then reports true to the
 * listener. On a network error it reports false. The listener may be null, and it is then skipped.
 */
package com.galmenix.android.sdk.module.system;

import app.log.Logger;

import com.galmenix.android.sdk.base.net.volley.VolleyError;
import com.galmenix.android.sdk.tim.HhSdkUtils;

import app.net.ErrorCallback;
import app.net.ResponseHandler;

public final class TimeSyncCallback implements ResponseHandler, ErrorCallback {
    public final TimeSyncListener callback;

    public TimeSyncCallback(TimeSyncListener listener) {
        this.callback = listener;
    }

    @Override
    public void onResponse(Object data) {
        HHTimeModel model = (HHTimeModel) data;
        if (model != null) {
            try {
                long currentTime = System.currentTimeMillis();
                long time = model.time;
                // Example: server time 1,000,600,000 and local time 1,000,000,000 give d = 600,000
                // (ten minutes), which is stored; d = -120,000 is left out.
                long d = time - currentTime;
                Logger.debug("diff time ----->" + d);
                // Only drift of 300,000 ms (five minutes) or more overwrites HhSdkUtils.initTime;
                // smaller drift keeps the old value.
                if (Math.abs(d) >= 5 * 60 * 1000) {
                    // 时差达到5分钟
                    HhSdkUtils.initTime = d;
                }
            } catch (Exception e) {
                Logger.debug("update time success");
            }
        }
        // This also runs when model is null, so true means a reply arrived, not that the offset
        // changed.
        if (callback != null) {
            callback.onResult(true);
        }
    }

    @Override
    public void onError(VolleyError error) {
        if (callback != null) {
            callback.onResult(false);
        }
    }
}
