/*
 * Follows the same flow as ConfigLoadCallback but is driven by a plain Context. A non-null
 * response replaces CommonUtils.remoteConfig. On both success and error, an RxBuyConfig request
 * for drugId is sent through a TimMessageHandler. Its result goes to a ProtocolCallbackHolder
 * built from the context, sessionId, drugId, the constant 4 and false.
 */
package app.config;

import android.content.Context;

import com.galmenix.android.sdk.base.net.volley.VolleyError;
import com.galmenix.android.sdk.module.drug.rx.RxBuyConfig;
import com.galmenix.android.sdk.module.remoteConfig.RemoteConfig;
import com.galmenix.android.sdk.tim.TimMessageHandler;

import app.common.CommonUtils;
import app.galmenix.callback.ProtocolCallbackHolder;
import app.net.ErrorCallback;
import app.net.ResponseHandler;

public final class ContextConfigLoadCallback implements ResponseHandler<Object>, ErrorCallback{
    public final Context context;
    /**
     * Never read here; it is only passed on to ProtocolCallbackHolder.
     */
    public final String sessionId;
    public final String drugId;

    public ContextConfigLoadCallback(Context context, final String sessionId, final String drugId){
        this.context = context;
        this.sessionId = sessionId;
        this.drugId = drugId;
    }

    @Override
    public void onResponse(Object o) {
        if(o != null )
            CommonUtils.remoteConfig = (RemoteConfig) o;
        new TimMessageHandler(context).verifyAndCall(new RxBuyConfig(drugId), new ProtocolCallbackHolder(context, sessionId, drugId, 4, false));
    }

    @Override
    public void onError(VolleyError err) {
        // A failed config fetch does not stop the follow-up request.
        new TimMessageHandler(context).verifyAndCall(new RxBuyConfig(drugId), new ProtocolCallbackHolder(context, sessionId, drugId, 4, false));
    }
}
