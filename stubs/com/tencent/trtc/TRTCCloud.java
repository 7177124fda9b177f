/*
 * enterRoom records the room and user at once, then a thread posts the sig to the server and, if
 * that room is still current, starts a daemon poller that runs only while it is still the poller
 * field; exitRoom and a new enterRoom clear or replace that field and interrupt it. The poller
 * fetches the events after the highest seq seen and posts each to deliver, dropped if the room
 * changed meanwhile; a server refusal becomes onError and ends polling, and other failures retry
 * after a second.
 */
package com.tencent.trtc;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Base64;
import android.view.View;

import com.tencent.liteav.audio.TXAudioEffectManager;
import com.tencent.liteav.device.TXDeviceManager;
import com.tencent.rtmp.ui.TXCloudVideoView;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for Tencent TRTC (LiteAVSDK_TRTC: its native media engine is built for Android only and
 * talks to Tencent's cloud, neither of which can run here). No media: rooms live in stubs/server
 * (call_routes.py) at the Java system property hh.server. enterRoom checks the user's sig there,
 * a poll thread turns the room's events (members entering and leaving, audio/video becoming
 * available, custom commands, the network's quality) into the listener callbacks, on the main thread.
 */
public class TRTCCloud {
    private static TRTCCloud instance;

    private final Handler main = new Handler(Looper.getMainLooper());
    private final TXDeviceManager deviceManager = new TXDeviceManager();
    private final TXAudioEffectManager audioEffectManager = new TXAudioEffectManager();
    private final Map<String, TXCloudVideoView> remoteViews = new HashMap<>();
    private volatile TRTCCloudListener listener;
    private volatile String roomId;
    private volatile String userId;
    private volatile Thread poller;
    private TXCloudVideoView localView;
    private boolean localAudio;
    private boolean localVideoMuted;
    private volatile TRTCCloudListener.TRTCVideoRenderListener localRenderListener;

    protected TRTCCloud() {
    }

    public static synchronized TRTCCloud sharedInstance(Context context) {
        if (instance == null) instance = new TRTCCloud();
        return instance;
    }

    public static void setLogCompressEnabled(boolean enabled) {
    }

    public void setListener(TRTCCloudListener listener) {
        this.listener = listener;
    }

    public TXDeviceManager getDeviceManager() {
        return deviceManager;
    }

    public TXAudioEffectManager getAudioEffectManager() {
        return audioEffectManager;
    }

    public void enterRoom(TRTCCloudDef.TRTCParams params, int scene) {
        String room = params.strRoomId != null && !params.strRoomId.isEmpty() ? params.strRoomId : String.valueOf(params.roomId);
        String user = params.userId;
        long start = System.currentTimeMillis();
        synchronized (this) {
            stopPolling();
            roomId = room;
            userId = user;
        }
        new Thread(() -> {
            long session;
            try {
                session = ((JSONObject) request("/trtc/enter", Map.of("roomId", room, "userId", String.valueOf(user),
                        "userSig", String.valueOf(params.userSig)))).getLong("session");
            } catch (Exception e) {
                int code = e instanceof RoomException ? ((RoomException) e).code : -3301;
                synchronized (this) {
                    if (room.equals(roomId)) roomId = null;
                }
                main.post(() -> { TRTCCloudListener l = listener; if (l != null) l.onEnterRoom(code); });
                return;
            }
            long took = Math.max(1, System.currentTimeMillis() - start);
            synchronized (this) {
                if (!room.equals(roomId)) return;
                Thread t = new Thread(() -> poll(room, user, session), "trtc-poll");
                t.setDaemon(true);
                poller = t;
                t.start();
            }
            main.post(() -> { TRTCCloudListener l = listener; if (l != null) l.onEnterRoom(took); });
        }, "trtc-enter").start();
    }

    public void exitRoom() {
        String room;
        String user;
        synchronized (this) {
            room = roomId;
            user = userId;
            roomId = null;
            stopPolling();
        }
        remoteViews.clear();
        if (room == null) return;
        new Thread(() -> {
            try {
                request("/trtc/exit", Map.of("roomId", room, "userId", String.valueOf(user)));
            } catch (Exception ignored) {
                // the room is left on this side either way
            }
            main.post(() -> { TRTCCloudListener l = listener; if (l != null) l.onExitRoom(0); });
        }, "trtc-exit").start();
    }

    private void stopPolling() {
        if (poller != null) {
            poller.interrupt();
            poller = null;
        }
    }

    private void poll(String room, String user, long session) {
        long after = 0;
        while (poller == Thread.currentThread()) {
            try {
                JSONArray events = ((JSONObject) request("/trtc/poll", Map.of("roomId", room, "userId", String.valueOf(user),
                        "session", String.valueOf(session), "after", String.valueOf(after)))).getJSONArray("events");
                for (int i = 0; i < events.length(); i++) {
                    JSONObject e = events.getJSONObject(i);
                    after = Math.max(after, e.getLong("seq"));
                    main.post(() -> { if (room.equals(roomId)) deliver(e); });
                }
            } catch (RoomException e) {
                if (poller != Thread.currentThread()) return;
                main.post(() -> {
                    TRTCCloudListener l = listener;
                    if (room.equals(roomId) && l != null) l.onError(e.code, e.getMessage(), new Bundle());
                });
                return;
            } catch (Exception e) {
                try {
                    Thread.sleep(1000);
                } catch (InterruptedException ie) {
                    return;
                }
            }
        }
    }

    private void deliver(JSONObject e) {
        TRTCCloudListener l = listener;
        if (l == null) return;
        String from = e.optString("userId");
        boolean available = e.optBoolean("available");
        switch (e.optString("type")) {
            case "enter":
                l.onRemoteUserEnterRoom(from);
                break;
            case "leave":
                remoteViews.remove(from);
                l.onRemoteUserLeaveRoom(from, e.optInt("reason"));
                break;
            case "audio":
                l.onUserAudioAvailable(from, available);
                break;
            case "video":
                l.onUserVideoAvailable(from, available);
                break;
            case "cmd":
                l.onRecvCustomCmdMsg(from, e.optInt("cmdId"), e.optInt("seq"), Base64.decode(e.optString("data"), Base64.NO_WRAP));
                break;
            case "sei":
                l.onRecvSEIMsg(from, Base64.decode(e.optString("data"), Base64.NO_WRAP));
                break;
            case "quality":
                TRTCCloudDef.TRTCQuality local = new TRTCCloudDef.TRTCQuality();
                local.quality = e.optInt("quality");
                // The remote list is always empty here, where the SDK reports each remote user's
                // quality.
                l.onNetworkQuality(local, new ArrayList<>());
                break;
            default:
                break;
        }
    }

    /** Sends a custom command to the others in the room; false when not in a room. */
    public boolean sendCustomCmdMsg(int cmdID, byte[] data, boolean reliable, boolean ordered) {
        String room = roomId;
        String user = userId;
        if (room == null) return false;
        // reliable and ordered are ignored: each command is one HTTP post whose failure is
        // dropped, and the true below only means a room was set, not that anything was sent.
        new Thread(() -> {
            try {
                request("/trtc/cmd", Map.of("roomId", room, "userId", String.valueOf(user), "cmdId", String.valueOf(cmdID),
                        "data", Base64.encodeToString(data, Base64.NO_WRAP)));
            } catch (Exception ignored) {
                // unreliable delivery, as a lost packet
            }
        }, "trtc-cmd").start();
        return true;
    }

    /**
     * Unlike the SDK, no camera is opened; only the camera choice and the view used by
     * snapshotVideo are kept.
     */
    public void startLocalPreview(boolean frontCamera, TXCloudVideoView view) {
        deviceManager.switchCamera(frontCamera);
        localView = view;
    }

    public void stopLocalPreview() {
        localView = null;
    }

    public void muteLocalVideo(int streamType, boolean mute) {
        localVideoMuted = mute;
    }

    /**
     * quality is ignored and no microphone is opened; only a flag is set.
     */
    public void startLocalAudio(int quality) {
        localAudio = true;
    }

    public void stopLocalAudio() {
        localAudio = false;
    }

    public void startRemoteView(String userId, int streamType, TXCloudVideoView view) {
        remoteViews.put(userId, view);
    }

    public void stopRemoteView(String userId, int streamType) {
        remoteViews.remove(userId);
    }

    /**
     * This and the settings below it up to enableCustomVideoCapture are accepted and ignored,
     * where the SDK applies them.
     */
    public void setRemoteRenderParams(String userId, int streamType, TRTCCloudDef.TRTCRenderParams params) {
    }

    public void setLocalViewFillMode(int mode) {
    }

    public void setLocalViewRotation(int rotation) {
    }

    public void setVideoEncoderRotation(int rotation) {
    }

    public void setGSensorMode(int mode) {
    }

    public void setNetworkQosParam(TRTCCloudDef.TRTCNetworkQosParam param) {
    }

    public void enableAudioVolumeEvaluation(int intervalMs) {
    }

    public void enableCustomVideoCapture(int streamType, boolean enable) {
    }

    public int setLocalVideoRenderListener(int pixelFormat, int bufferType, TRTCCloudListener.TRTCVideoRenderListener listener) {
        localRenderListener = listener;
        return 0;
    }

    /** The custom-captured frame goes back to the local render listener, as the local preview. */
    public void sendCustomVideoData(int streamType, TRTCCloudDef.TRTCVideoFrame frame) {
        TRTCCloudListener.TRTCVideoRenderListener render = localRenderListener;
        if (render != null) {
            render.onRenderVideoFrame(userId, streamType, frame);
        }
    }

    public void setAudioFrameListener(TRTCCloudListener.TRTCAudioFrameListener listener) {
    }

    public String callExperimentalAPI(String json) {
        return null;
    }

    /** With no camera behind it, the snapshot is what the view shows: userId null means the local view. */
    public void snapshotVideo(String userId, int streamType, TRTCCloudListener.TRTCSnapshotListener listener) {
        View view = userId == null ? localView : remoteViews.get(userId);
        Bitmap bmp = null;
        if (view != null && view.getWidth() > 0 && view.getHeight() > 0) {
            bmp = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
            view.draw(new Canvas(bmp));
        }
        Bitmap shot = bmp;
        main.post(() -> listener.onSnapshotComplete(shot));
    }

    private static Object request(String path, Map<String, String> params) throws Exception {
        HttpURLConnection c = null;
        try {
            String base = System.getProperty("hh.server", "http://127.0.0.1:8765");
            c = (HttpURLConnection) new URL(base + path).openConnection();
            c.setConnectTimeout(5000);
            c.setReadTimeout(30000);
            c.setRequestMethod("POST");
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "application/json; charset=utf-8");
            try (OutputStream out = c.getOutputStream()) {
                out.write(new JSONObject(params).toString().getBytes(StandardCharsets.UTF_8));
            }
            ByteArrayOutputStream buf = new ByteArrayOutputStream();
            try (InputStream in = c.getResponseCode() < 400 ? c.getInputStream() : c.getErrorStream()) {
                byte[] b = new byte[4096];
                for (int n; in != null && (n = in.read(b)) > 0; ) buf.write(b, 0, n);
            }
            JSONObject answer = new JSONObject(buf.toString("UTF-8"));
            int status = answer.optInt("status");
            if (status != 200) throw new RoomException(status, answer.optString("message"));
            return answer.opt("data");
        } finally {
            if (c != null) c.disconnect();
        }
    }

    /** A refusal from the room server; code is TRTC's error code (negative). */
    static final class RoomException extends Exception {
        final int code;

        RoomException(int code, String message) {
            super(message);
            this.code = code;
        }
    }
}
