package com.tencent.imsdk.v2;

import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/** Stand-in for Tencent IM's V2TIMMessageManager (see V2TIMManager). */
public class V2TIMMessageManager {
    final CopyOnWriteArrayList<V2TIMAdvancedMsgListener> listeners = new CopyOnWriteArrayList<>();

    V2TIMMessageManager() {
    }

    public void addAdvancedMsgListener(V2TIMAdvancedMsgListener listener) {
        if (listener != null && !listeners.contains(listener)) listeners.add(listener);
    }

    public void removeAdvancedMsgListener(V2TIMAdvancedMsgListener listener) {
        listeners.remove(listener);
    }

    /** Marks the messages from userID to the logged-in user as read on the server. */
    public void markC2CMessageAsRead(String userID, V2TIMCallback callback) {
        V2TIMManager manager = V2TIMManager.getInstance();
        String self = manager.getLoginUser();
        if (self == null) {
            manager.deliver(callback, 6014, "not logged in");
            return;
        }
        manager.call("/im/read", Map.of("userID", self, "peer", String.valueOf(userID)), callback);
    }
}
