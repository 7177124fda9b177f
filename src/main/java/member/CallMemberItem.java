package member;

import ui.adapter.ViewTypeItem;

/**
 * Row of a member list: 1000 the user, 1002 a member, 1001 the "add a member" row.
 */
public final class CallMemberItem implements ViewTypeItem {
    public static final int USER = 1000;
    public static final int ADD = 1001;
    public static final int MEMBER = 1002;

    public final int viewType;
    public final String name;

    public CallMemberItem(int viewType, String name) {
        this.viewType = viewType;
        this.name = name;
    }

    @Override
    public int getViewType() {
        return viewType;
    }
}
