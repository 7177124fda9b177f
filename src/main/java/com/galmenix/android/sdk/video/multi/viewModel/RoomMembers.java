/*
 * Tracks the membership of a multi-party video room: accounts in the room, accounts that left,
 * invited doctors, cached user profiles, accounts with video available, and one main member. join
 * and leave move accounts between the in-room and left lists. setMainMember takes the main member
 * out of the in-room list and the invite map, so that list holds only the other participants.
 * getNextMain picks a successor, preferring an invited doctor over the first in-room account. The
 * collections are plain, unsynchronized lists and maps.
 */
package com.galmenix.android.sdk.video.multi.viewModel;

import app.window.TextBuildersKt;

import app.log.Logger;

import android.content.Context;
import android.text.TextUtils;

import com.galmenix.android.sdk.module.account.HHUserPro;
import com.galmenix.android.sdk.module.call.data.entity.HHDoctorInfo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import app.common.CommonUtils;

public class RoomMembers implements Serializable {
    private final List<String> mInRoomList = new ArrayList<>();
    private final List<String> mLeavedList = new ArrayList<>();
    public Map<String, HHDoctorInfo> mInviteDoctors = new HashMap<>();
    private Map<String, HHUserPro> mUsersInfo = new HashMap<>();
    private final List<String> videoAvailableList = new ArrayList<>();
    private String mainMember = null;

    public void setMainMember(String mainMember) {
        Logger.info(TextBuildersKt.concatStrings("setMainMember - ", mainMember));
        // Because the main member is removed here, roomMemberSize and isOnlySelf count only the
        // other participants.
        mInRoomList.remove(mainMember);
        mInviteDoctors.remove(mainMember);
        this.mainMember = mainMember;
    }

    public void saveUserInfo(String account, HHUserPro pro) {
        mUsersInfo.put(account, pro);
    }

    public String getMainMember() {
        return mainMember;
    }

    public HHUserPro getUserInfo(String account) {
        return mUsersInfo.get(account);
    }

    public boolean find(String account) {
        return mInRoomList.contains(account);
    }

    public void join(String account) {
        // No duplicate check: an account joined twice appears twice, and one leave removes only
        // the first occurrence.
        mInRoomList.add(account);
        mLeavedList.remove(account);
    }

    public void leave(String account) {
        mInRoomList.remove(account);
        mLeavedList.add(account);
        // Leaving also drops any pending doctor invitation for that account.
        mInviteDoctors.remove(account);
        //主持人离开时
        if (TextUtils.equals(account, mainMember)) {
            mainMember = null;
        }
    }


    public boolean isEmpty() {
        return mInRoomList.isEmpty();
    }

    public List<String> getInRoomList() {
        return mInRoomList;
    }

    /**
     * True when no other participant is in the room and the main member is absent or this device
     * itself.
     */
    public boolean isOnlySelf(Context context) {
        return (mainMember == null || TextUtils.equals(mainMember, CommonUtils.getUuid(context)))
                && mInRoomList.size() <= 0;
    }

    public String getNextMain() {
        HHDoctorInfo d = nextDoctor();
        // A doctor is preferred and identified by the uuid of its login; otherwise the earliest
        // joined account is chosen, and null means no successor.
        if (d != null) return String.valueOf(d.login.uuid);
        if (mInRoomList.size() > 0) return mInRoomList.get(0);
        return null;
    }

    public int roomMemberSize() {
        return mInRoomList.size();
    }

    /**
     * Returns the first entry in HashMap iteration order, which is unspecified, so any invited
     * doctor may come back; null when there are none.
     */
    public HHDoctorInfo nextDoctor() {
        Set<String> doctors = mInviteDoctors.keySet();
        for (String doctor : doctors) {
            return mInviteDoctors.get(doctor);
        }
        return null;
    }

    public boolean isDoctor(String account) {
        return mInviteDoctors.keySet().contains(account);
    }

    public boolean isLeaved(String account) {
        return mLeavedList.contains(account);
    }

    public boolean isVideoAvailable(String account) {
        return videoAvailableList.contains(account);
    }

    /**
     * Keeps at most one entry per account; marking available twice adds nothing.
     */
    public void videoAvailable(String account, boolean available) {
        if (available && !videoAvailableList.contains(account)) videoAvailableList.add(account);
        else if (!available) videoAvailableList.remove(account);
    }

    /**
     * Unlike a pure check, a match also clears the main member as a side effect.
     */
    public boolean isMainLeave(String account) {
        if (TextUtils.equals(account, mainMember)) {
            mainMember = null;
            return true;
        }
        return false;
    }

    /**
     * Cached user profiles and the video-available list are not reset here.
     */
    public void clear() {
        mInRoomList.clear();
        mLeavedList.clear();
        mInviteDoctors.clear();
        mainMember = null;
    }
}
