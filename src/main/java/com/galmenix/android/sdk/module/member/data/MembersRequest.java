/*
 * Describes every member endpoint with one request type. The kind fixed at construction picks both
 * the path and the Gson response type, and the params and body maps go unchanged to BaseRequest.
 * The two switches must stay in step, or a request would be parsed with the wrong type.
 */
package com.galmenix.android.sdk.module.member.data;

import request.BaseRequest;

import java.lang.reflect.Type;
import java.util.HashMap;

public final class MembersRequest extends BaseRequest {

    /**
     * 0 lists members, 1 adds a member and 2 updates one; both switches treat any other value as
     * 2.
     */
    public final int kind;
    public MembersRequest(HashMap<String, String> params, HashMap<String, Object> body, int kind) {
        super(params, body);
        this.kind = kind;
    }

    // 0 会员列表 1 添加成员 2 更新成员
    @Override
    public Type getResponseType() {
        switch (kind) {
            case 0:
                return new HHMembersDC$MembersConfig$1().getType();
            case 1:
                return new HHUpdateController$AddConfig$1().getType();
            case 2:
            default:
                return new HHUpdateController$UpdateConfig$1().getType();
        }
    }

    @Override
    public String getPath() {
        switch (kind) {
            case 0:
                return "/user/getMembers";
            case 1:
                return "/user/addMember";
            case 2:
            default:
                return "/user/updateMember";
        }
    }
}
