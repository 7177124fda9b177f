package com.galmenix.android.sdk.module.home.right;

import java.io.Serializable;

public final class FuncItemInfo$RuleJson implements Serializable {
    /**
     * isShowUser and isCall default to true; the other flags stay false unless set.
     */
    public boolean isShowUser = true;

    boolean isCall = true;
    boolean isNeedAuth;
    boolean isNeedCheck;
    boolean isChooseMember;
}
