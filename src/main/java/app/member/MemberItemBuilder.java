/*
 * Turns a Members record into the labelled rows of a member picker, typed USER, MEMBER or ADD.
 * Each person's label comes from label, which puts the relation in parentheses after the name and
 * falls back to default relation texts.
 */
package app.member;

import android.content.Context;
import android.text.TextUtils;

import com.galmenix.android.sdk.R;
import com.galmenix.android.sdk.StringResIds;
import com.galmenix.android.sdk.module.account.HHUserPro;
import com.galmenix.android.sdk.module.member.data.Members;

import java.util.ArrayList;

import member.CallMemberItem;

/**
 * Rows of a member list in the order the selection reads them: position 0 the user, position n
 * memberList[n - 1], then (unless directMode, where only people are chosen) the "add a member" row.
 */
public final class MemberItemBuilder {
    private MemberItemBuilder() {
    }

    public static ArrayList<CallMemberItem> build(Context context, Members members, boolean directMode) {
        ArrayList<CallMemberItem> items = new ArrayList<>();
        items.add(new CallMemberItem(CallMemberItem.USER, label(context, members.user, true)));
        // When haveList is false, the loop is skipped and only the user row, plus the add row, is
        // produced.
        if (members.haveList()) {
            for (HHUserPro member : members.memberList) {
                items.add(new CallMemberItem(CallMemberItem.MEMBER, label(context, member, false)));
            }
        }
        if (!directMode) {
            items.add(new CallMemberItem(CallMemberItem.ADD, context.getString(R.string.hh_add_member)));
        }
        return items;
    }

    private static String label(Context context, HHUserPro user, boolean self) {
        // A null user or an empty relation falls back to the self default for the user row and the
        // other default for members.
        String relation = user != null && !TextUtils.isEmpty(user.relation) ? user.relation
                : context.getString(self ? StringResIds.hh_relation_default_self : StringResIds.hh_relation_default_other);
        String name = user == null ? null : user.name;
        // With name "Ann" and relation "Mother", the label is "Ann (Mother)". With an empty or
        // null name, it is just "Mother".
        return TextUtils.isEmpty(name) ? relation : name + " (" + relation + ")";
    }
}
