/*
 * Adds or updates a member of the current user. The caller's map is wrapped as the body of a
 * MembersRequest, which is passed with the callback to the inherited request method. Only the kind
 * value given to MembersRequest tells the two operations apart, because it selects both the path
 * and the response type.
 */
package com.galmenix.android.sdk.module.member.data;

import android.content.Context;

import com.galmenix.android.sdk.base.controller.DataCallback;
import com.galmenix.android.sdk.base.controller.HHDataController;
import com.galmenix.android.sdk.module.account.HHUserPro;

import java.util.HashMap;

/**
 * 功能描述：更新成员信息，如添加成员、更新成员
 */
public class HHUpdateController extends HHDataController<HHUserPro> {

    public HHUpdateController(Context c) {
        super(c);
    }

    /**
     * 功能描述：添加成员
     *
     * @param map      请求参数
     * @param callback 数据加载监听
     */
    public void addMember(HashMap<String, Object> map, DataCallback callback) {
        // Kind 1 selects the add-member path, and no params map is sent.
        MembersRequest request = new MembersRequest(null, map, 1);
        request(request, callback);
    }

    /**
     * 功能描述：更新成员
     *
     * @param map      请求参数
     * @param callback 数据加载监听
     */
    public void update(HashMap<String, Object> map, DataCallback callback) {
        // Kind 2 selects the update-member path, the same one that any unknown kind falls back to.
        MembersRequest request = new MembersRequest(null, map, 2);
        request(request, callback);
    }
}
