/*
 * Describes user-account lookups, where configType selects the path and the response type. Type 2
 * targets the third-party user-info path and parses into ThirdCallback. Types 0 and 1 and any
 * other value share /user/userInfo, and they parse as UserExtension for type 1 and as HHUserPro
 * otherwise. Method, base URL and caching come from BaseRequest.
 */
package com.galmenix.android.sdk.module.account;

import request.BaseRequest;

import java.lang.reflect.Type;
import java.util.HashMap;

public final class AccountConfig extends BaseRequest {
    public final int configType;

    public AccountConfig(HashMap<String, String> params, HashMap<String, String> header, int type) {
        super(params, header);
        configType = type;
    }

    @Override
    public final Type getResponseType() {


        switch (configType) {
            case 0:
                return new HHGetUserInfoConfigToken().getType();
            case 1:
                return new InitUserConfigToken().getType();
            case 2:
                return new ThirdAccountConfigToken().getType();
        }
        // Types outside 0 to 2 fall through to here, and the result has the same HHUserPro shape
        // as type 0.
        return new UserInfoConfigToken().getType();
    }

    @Override
    public final String getPath() {
        switch (configType) {
            case 0:
                return "/user/userInfo";
            case 1:
                return "/user/userInfo";
            case 2:
                return "/api/user/thirdPart/getUserInfo";
        }
        return "/user/userInfo";
    }
}
