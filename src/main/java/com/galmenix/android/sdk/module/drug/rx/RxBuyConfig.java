/*
 * One request class covering three user calls, chosen by constructor. The map constructor saves an
 * ID card, while the long and String constructors fetch user info by patient uuid or patient
 * token. The type set at construction selects both the path and the response type.
 */
package com.galmenix.android.sdk.module.drug.rx;

import com.galmenix.android.sdk.tim.HhSdkUtils;

import java.lang.reflect.Type;
import java.util.HashMap;

public final class RxBuyConfig extends request.BaseRequest {
    public final int type;

    /**
     * Type 0: the caller supplies both maps, and they are sent to /user/saveIdCard.
     */
    public RxBuyConfig(HashMap map, HashMap hashMap) {
        super(map, hashMap);
        this.type = 0;
    }

    public RxBuyConfig(long j2) {
        // Type 1 sends the value under the key "patientUuid" with no second map.
        super(HhSdkUtils.createMap1(j2, "patientUuid"), null);
        this.type = 1;
    }

    public RxBuyConfig(String str) {
        super(HhSdkUtils.createMap1(str, "patientUserToken"), null);
        this.type = 2;
    }

    
    @Override
    public final String getPath() {
        // Types 1 and 2 share one path, and any other value falls to the same default.
        switch (this.type) {
            case 0:
                return "/user/saveIdCard";
            case 1:
            default:
                return "/user/userInfo";
            case 2:
                return "/user/userInfo";
        }
    }

    
    @Override
    public final Type getResponseType() {
        switch (this.type) {
            case 0:
                return new RealNameSubmitResultType().getType();
            case 1:
                return new CheckUserResultType().getType();
            // Type 2 resolves here.
            default:
                return new CheckUserInfoByTokenResultType().getType();
        }
    }
}
