/*
 * Routes incoming conference messages to one CallWindowController held by a lazily created
 * singleton. Each JSON message is parsed into an HHRTSMessage, and its command decides which
 * listener method runs.
 */
package com.galmenix.android.sdk.module.rts;

import app.rtc.CallWindowController;

import app.log.Logger;

import com.google.gson.Gson;
import com.galmenix.android.sdk.module.rts.entity.HHRTSMessage;

public final class RtsManager {
    public static RtsManager instance;

    public CallWindowController listener;

    /**
     * Creation runs under the class lock, so concurrent first calls share one instance.
     */
    public static RtsManager getInstance() {
        synchronized (RtsManager.class) {
            if (instance == null) {
                instance = new RtsManager();
            }
            return instance;
        }
    }

    /**
     * Commands are compared case-insensitively, so "CONFERENCE_BEGIN" also triggers onInvite. Any
     * other command, a null parse result or a missing listener does nothing. Malformed JSON, and
     * the exception raised by a message with a null command, are caught and logged.
     */
    public static void dispatchMessage(String message) {
        try {
            Gson gson = new Gson();
            HHRTSMessage rtsMessage = gson.fromJson(message, new HHRTSMessageTypeToken().getType());
            if (rtsMessage != null) {
                if (rtsMessage.command.equalsIgnoreCase("conference_begin")) {
                    HHRTSMessage result = rtsMessage;
                    if (RtsManager.getInstance().listener != null) {
                        RtsManager.getInstance().listener.onInvite(result);
                    }
                } else if (rtsMessage.command.equalsIgnoreCase("conference_end")) {
                    if (RtsManager.getInstance().listener != null) {
                        RtsManager.getInstance().listener.endRts();
                    }
                }
            }
        } catch (Exception e) {
            Logger.error(e.getMessage());
        }
    }
}
