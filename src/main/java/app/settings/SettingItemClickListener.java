/*
 * Serves SettingAct as its row click handler and as the handler of its user and remote-config
 * answers; kind, fixed at construction, picks the cast in onResponse, and either answer ends in a
 * rebuild of the rows.
 */
package app.settings;

import android.content.Intent;
import android.view.View;

import com.galmenix.android.sdk.HHDoctor;
import com.galmenix.android.sdk.module.SDKRoute;
import com.galmenix.android.sdk.module.account.HHUserPro;
import com.galmenix.android.sdk.module.activate.ActivateAct;
import com.galmenix.android.sdk.module.remoteConfig.RemoteConfig;
import com.galmenix.android.sdk.module.setting.SettingAct;
import com.galmenix.android.sdk.module.setting.SettingType;

import app.net.ResponseHandler;
import ui.adapter.ItemAdapter;
import ui.adapter.OnItemClickListener;

/**
 * The settings screen's listener: kind 0 a row click (the row's type is settingTypes at the same
 * position), kind 1 the user info, kind 2 the remote config; both answers rebuild the rows.
 */
public final class SettingItemClickListener implements OnItemClickListener, ResponseHandler<Object> {
    public final SettingAct act;
    public final int kind;

    public SettingItemClickListener(SettingAct act, int kind) {
        this.act = act;
        this.kind = kind;
    }

    @Override
    public void onItemClick(ItemAdapter adapter, View view, int position) {
        // The position indexes settingTypes directly, so the adapter's rows must match that list
        // one to one; a position past its end throws.
        SettingType type = act.getSettingTypes().get(position);
        if (type == SettingType.CODE) {
            act.startActivity(new Intent(act, ActivateAct.class));
        } else if (type == SettingType.MEDIC) {
            HHUserPro user = act.getUser();
            // Without a user the URL is built with a null token.
            SDKRoute.browser(act, HHDoctor.getMedicListUrl(act, user == null ? null : user.userToken));
        }
    }

    @Override
    public void onResponse(Object response) {
        // Any kind but 1 takes the answer as a RemoteConfig; an answer of another type throws
        // ClassCastException.
        if (kind == 1) {
            act.setUser((HHUserPro) response);
        } else {
            act.setRemoteConfig((RemoteConfig) response);
        }
        act.buildItems();
    }
}
