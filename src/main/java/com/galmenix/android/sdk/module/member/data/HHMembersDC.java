/*
 * Loads the current user's members by sending a MembersRequest with null params, a null body and
 * kind 0, which selects the member-list path and response type.
 */
package com.galmenix.android.sdk.module.member.data;

import android.content.Context;

import com.galmenix.android.sdk.base.controller.DataCallback;
import com.galmenix.android.sdk.base.controller.HHDataController;

/**
 * 功能描述：获取当前用户的成员信息
 */

public class HHMembersDC extends HHDataController<Members> {

    public HHMembersDC(Context c) {
        super(c);
    }

    /**
     * 功能描述：获取当前用户所有成员
     *
     * @param callback 数据加载监听
     */
    public void getMembers(DataCallback callback) {
        MembersRequest request = new MembersRequest(null, null, 0);
        request(request, callback);
    }
}
