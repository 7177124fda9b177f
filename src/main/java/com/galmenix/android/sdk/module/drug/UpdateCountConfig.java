/*
 * Request for the drug-order count update with a fixed path; the reply is parsed as HHModel
 * wrapping CardMessageInfo, and both maps pass unchanged to BaseRequest.
 */
package com.galmenix.android.sdk.module.drug;

import java.lang.reflect.Type;
import java.util.HashMap;

public final class UpdateCountConfig extends request.BaseRequest {
    
    @Override
    public final String getPath() {
        return "/drug/order/updateDrugCount";
    }

    
    @Override
    public final Type getResponseType() {
        return new UpdateCountResultType().getType();
    }

    public UpdateCountConfig(HashMap map, HashMap hashMap) {
        super(map, hashMap);
    }
}
