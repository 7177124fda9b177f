/*
 * Captures HHModel<HHUserPro> as a Gson TypeToken, and MembersRequest uses it as the add-member
 * response type (kind 1).
 */
package com.galmenix.android.sdk.module.member.data;

import com.google.gson.reflect.TypeToken;
import com.galmenix.android.sdk.base.model.HHModel;
import com.galmenix.android.sdk.module.account.HHUserPro;

class HHUpdateController$AddConfig$1
        extends TypeToken<HHModel<HHUserPro>> {
    public HHUpdateController$AddConfig$1() {
    }
}
