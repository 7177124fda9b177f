/*
 * login posts the sig to the server on its own thread, then under the lock bumps generation and
 * starts a daemon poller that asks for the messages after the highest seq seen and posts each to
 * every message listener. A logout or a newer login changes generation, which ends the old loop
 * and drops any of its messages still queued; a 6027 answer clears the user and reports
 * onKickedOffline, and other failures retry after a second.
 */
package com.tencent.imsdk.v2;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Base64;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Map;

/**
 * Stand-in for Tencent IM (com.tencent.imsdk:imsdk, whose native library and cloud can't run
 * here). Messages go through stubs/server (im_routes.py), found at the Java system property
 * hh.server: login checks the user's sig there, a poll thread fetches the C2C messages sent to the
 * logged-in user and hands them to the message listeners. Callbacks run on the main thread.
 */
public class V2TIMManager {
    private static final V2TIMManager INSTANCE = new V2TIMManager();
    private static final V2TIMMessageManager MESSAGE_MANAGER = new V2TIMMessageManager();

    private final Handler main = new Handler(Looper.getMainLooper());
    private volatile V2TIMSDKListener sdkListener;
    private volatile String loginUser;
    /** Counts logins and logouts; a poller serves only the login that started it. */
    private volatile long generation;
    private volatile long serverOffsetMs;
    private Thread poller;

    protected V2TIMManager() {
    }

    public static V2TIMManager getInstance() {
        return INSTANCE;
    }

    public static V2TIMMessageManager getMessageManager() {
        return MESSAGE_MANAGER;
    }

    public boolean initSDK(Context context, int sdkAppID, V2TIMSDKConfig config, V2TIMSDKListener listener) {
        sdkListener = listener;
        return true;
    }

    public void addIMSDKListener(V2TIMSDKListener listener) {
        // Unlike the SDK, which keeps every added listener, this replaces the single listener,
        // including the one given to initSDK.
        sdkListener = listener;
    }

    public String getLoginUser() {
        return loginUser;
    }

    /** Server time in seconds. */
    public long getServerTime() {
        // The offset comes from the serverTime of the latest server answer, so before any answer
        // this is just the device clock in seconds.
        return (System.currentTimeMillis() + serverOffsetMs) / 1000L;
    }

    public void login(String userID, String userSig, V2TIMCallback callback) {
        new Thread(() -> {
            long session;
            try {
                JSONObject data = (JSONObject) request("/im/login", Map.of("userID", String.valueOf(userID), "userSig", String.valueOf(userSig)));
                session = data.getLong("session");
            } catch (ImException e) {
                deliver(callback, e.code, e.getMessage());
                return;
            } catch (JSONException e) {
                deliver(callback, 6012, e.toString());
                return;
            }
            synchronized (this) {
                loginUser = userID;
                long gen = ++generation;
                stopPolling();
                poller = new Thread(() -> poll(userID, session, gen), "im-poll");
                poller.setDaemon(true);
                poller.start();
            }
            deliver(callback, 0, null);
        }, "im-login").start();
    }

    public void logout(V2TIMCallback callback) {
        String user;
        synchronized (this) {
            user = loginUser;
            loginUser = null;
            generation++;
            stopPolling();
        }
        if (user == null) {
            deliver(callback, 0, null);
            return;
        }
        call("/im/logout", Map.of("userID", user), callback);
    }

    private void stopPolling() {
        if (poller != null) {
            poller.interrupt();
            poller = null;
        }
    }

    private void poll(String userID, long session, long gen) {
        long after = 0;
        while (!Thread.currentThread().isInterrupted() && gen == generation) {
            try {
                JSONObject data = (JSONObject) request("/im/poll",
                        Map.of("userID", userID, "session", String.valueOf(session), "after", String.valueOf(after)));
                JSONArray list = data.getJSONArray("messages");
                for (int i = 0; i < list.length(); i++) {
                    JSONObject m = list.getJSONObject(i);
                    after = Math.max(after, m.getLong("seq"));
                    V2TIMMessage msg = new V2TIMMessage(m.getString("from"), m.getLong("timestamp"),
                            m.getInt("elemType"), Base64.decode(m.getString("data"), Base64.NO_WRAP), m.optBoolean("read"));
                    main.post(() -> {
                        if (gen != generation) return;
                        for (V2TIMAdvancedMsgListener l : MESSAGE_MANAGER.listeners) l.onRecvNewMessage(msg);
                    });
                }
            } catch (ImException e) {
                if (e.code == 6014) return;
                if (e.code == 6027) {
                    synchronized (this) {
                        if (gen != generation) return; // a newer login or a logout of this side
                        loginUser = null;
                    }
                    V2TIMSDKListener l = sdkListener;
                    main.post(() -> { if (l != null) l.onKickedOffline(); });
                    return;
                }
                pause();
            } catch (JSONException e) {
                pause();
            }
        }
    }

    private static void pause() {
        try {
            Thread.sleep(1000);
        } catch (InterruptedException ie) {
            Thread.currentThread().interrupt();
        }
    }

    /** Sends one request on a background thread and reports it to the callback. */
    void call(String path, Map<String, String> params, V2TIMCallback callback) {
        new Thread(() -> {
            try {
                request(path, params);
                deliver(callback, 0, null);
            } catch (ImException e) {
                deliver(callback, e.code, e.getMessage());
            }
        }, "im-call").start();
    }

    void deliver(V2TIMCallback callback, int code, String desc) {
        if (callback == null) return;
        main.post(() -> {
            if (code == 0) callback.onSuccess();
            else callback.onError(code, desc);
        });
    }

    private Object request(String path, Map<String, String> params) throws ImException {
        HttpURLConnection c = null;
        try {
            String base = System.getProperty("hh.server", "http://127.0.0.1:8765");
            c = (HttpURLConnection) new URL(base + path).openConnection();
            c.setConnectTimeout(5000);
            c.setReadTimeout(30000);
            c.setRequestMethod("POST");
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "application/json; charset=utf-8");
            byte[] body = new JSONObject(params).toString().getBytes(StandardCharsets.UTF_8);
            try (OutputStream out = c.getOutputStream()) {
                out.write(body);
            }
            ByteArrayOutputStream buf = new ByteArrayOutputStream();
            try (InputStream in = c.getResponseCode() < 400 ? c.getInputStream() : c.getErrorStream()) {
                byte[] b = new byte[4096];
                for (int n; in != null && (n = in.read(b)) > 0; ) buf.write(b, 0, n);
            }
            JSONObject answer = new JSONObject(buf.toString("UTF-8"));
            if (answer.has("serverTime")) {
                serverOffsetMs = answer.getLong("serverTime") - System.currentTimeMillis();
            }
            int status = answer.optInt("status");
            if (status != 200) throw new ImException(status, answer.optString("message"));
            return answer.opt("data");
        } catch (ImException e) {
            throw e;
        } catch (Exception e) {
            throw new ImException(6012, "network error: " + e);
        } finally {
            if (c != null) c.disconnect();
        }
    }

    private static final class ImException extends Exception {
        final int code;

        ImException(int code, String message) {
            super(message);
            this.code = code;
        }
    }
}
