/*
 * Captures HHModel<Members> as a Gson TypeToken, and MembersRequest returns its type as the
 * member-list response type (kind 0).
 */
package com.galmenix.android.sdk.module.member.data;

import com.google.gson.reflect.TypeToken;
import com.galmenix.android.sdk.base.model.HHModel;

class HHMembersDC$MembersConfig$1
        extends TypeToken<HHModel<Members>> {
    public HHMembersDC$MembersConfig$1() {
    }
}
