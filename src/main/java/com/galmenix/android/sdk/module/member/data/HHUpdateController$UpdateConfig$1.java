/*
 * Captures HHModel<HHUserPro> as a Gson TypeToken, and MembersRequest uses it as the response type
 * for kind 2 and for any unknown kind.
 */
package com.galmenix.android.sdk.module.member.data;

import com.google.gson.reflect.TypeToken;
import com.galmenix.android.sdk.base.model.HHModel;
import com.galmenix.android.sdk.module.account.HHUserPro;

class HHUpdateController$UpdateConfig$1
        extends TypeToken<HHModel<HHUserPro>> {
    public HHUpdateController$UpdateConfig$1() {
    }
}
