package com.galmenix.android.sdk.module.home.right;

import java.io.Serializable;

/**
 * A right of the user's product as the more-functions grid shows it; its rule is RuleJson.
 */
public final class FuncItemInfo {
public static final class RuleJson implements Serializable {
    /**
     * isShowUser and isCall default to true; the other flags stay false unless set.
     */
    public boolean isShowUser = true;

    boolean isCall = true;
    boolean isNeedAuth;
    boolean isNeedCheck;
    boolean isChooseMember;
}
}
