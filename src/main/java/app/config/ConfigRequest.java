package app.config;

import com.galmenix.android.sdk.base.net.volley.VolleyError;
import com.galmenix.android.sdk.module.home.HomeActWeb;
import com.galmenix.android.sdk.module.remoteConfig.RemoteConfig;

import app.common.CommonUtils;
import app.net.ErrorCallback;
import app.net.ResponseHandler;
import kotlin.jvm.internal.e_2;

/**
 * Goes on with a call to a department once the remote config has been requested (home page's
 * member menu). As for a purchase (ConfigLoadCallback), a failed load goes on with whatever config
 * is stored.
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
        if (config != null) {
            CommonUtils.remoteConfig = config;
        }
        e_2.fetchUserInfo(web, departmentId);
    }

    @Override
    public void onError(VolleyError error) {
        e_2.fetchUserInfo(web, departmentId);
    }
}
