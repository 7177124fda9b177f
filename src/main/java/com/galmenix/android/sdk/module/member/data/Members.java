package com.galmenix.android.sdk.module.member.data;

import com.galmenix.android.sdk.module.account.HHUserPro;

import java.io.Serializable;
import java.util.List;

/**
 * The account holder and the family members they may call for.
 */
public class Members implements Serializable {
    public HHUserPro user;
    public List<HHUserPro> memberList;
    public boolean canAddMember;

    public boolean haveList() {
        return memberList != null && !memberList.isEmpty();
    }

    public boolean canAddMember() {
        return canAddMember;
    }
}
