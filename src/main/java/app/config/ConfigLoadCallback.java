/*
 * Continues the flow after a remote-config request finishes. A non-null response replaces the
 * shared CommonUtils.remoteConfig. On both success and error, an RxBuyConfig request for drugId is
 * then sent through a TimMessageHandler, with the result going to a DrugRequestCallback for the
 * same web host and drugId.
 */
package app.config;

import com.galmenix.android.sdk.base.net.volley.VolleyError;
import com.galmenix.android.sdk.module.drug.rx.RxBuyConfig;
import com.galmenix.android.sdk.module.home.HomeActWeb;
import com.galmenix.android.sdk.module.remoteConfig.RemoteConfig;
import com.galmenix.android.sdk.tim.TimMessageHandler;

import app.common.CommonUtils;
import drug.DrugRequestCallback;
import app.net.ErrorCallback;
import app.net.ResponseHandler;

public final class ConfigLoadCallback implements ResponseHandler<Object>, ErrorCallback{

    public final HomeActWeb web;
    public final String drugId;

    public ConfigLoadCallback(HomeActWeb web, String drugId){
        this.web = web;
        this.drugId = drugId;
    }

    @Override
    public void onResponse(Object o) {
        // A null response keeps the previously stored config instead of clearing it.
        if(o != null )
            CommonUtils.remoteConfig = (RemoteConfig) o;
        new TimMessageHandler(web).verifyAndCall(new RxBuyConfig(drugId), new DrugRequestCallback(web, drugId));
    }

    @Override
    public void onError(VolleyError err) {
        // The error details are ignored, and the follow-up request goes out exactly as it does on
        // success.
        new TimMessageHandler(web).verifyAndCall(new RxBuyConfig(drugId), new DrugRequestCallback(web, drugId));
    }
}
