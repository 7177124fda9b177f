package app.config;

import com.galmenix.android.sdk.base.net.volley.VolleyError;
import com.galmenix.android.sdk.module.home.HomeActWeb;
import com.galmenix.android.sdk.module.remoteConfig.RemoteConfig;

import app.common.CommonUtils;
import app.net.ErrorCallback;
import app.net.ResponseHandler;
import app.internal.e_2;

/**
 * Continues a call from the home page after the remote config request. Success and failure both
 * go on to the user info for the chosen department, as the config callbacks beside it do.
 */
public final class ConfigRequest implements ResponseHandler<RemoteConfig>, ErrorCallback {

    public final HomeActWeb web;
    public final long departmentId;

    public ConfigRequest(HomeActWeb web, long departmentId) {
        this.web = web;
        this.departmentId = departmentId;
    }

    @Override
    public void onResponse(RemoteConfig config) {
        if (config != null)
            CommonUtils.remoteConfig = config;
        e_2.fetchUserInfo(web, departmentId);
    }

    @Override
    public void onError(VolleyError err) {
        e_2.fetchUserInfo(web, departmentId);
    }
}
