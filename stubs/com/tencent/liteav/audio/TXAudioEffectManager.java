package com.tencent.liteav.audio;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for TRTC's audio effect manager (LiteAVSDK_TRTC): remembers which background music
 * plays (the ring-back) and at what volume; no sound is made.
 */
public class TXAudioEffectManager {
    public static class AudioMusicParam {
        public int id;
        public String path;
        public int loopCount;
        public boolean publish;
        public boolean isShortFile;
        public long startTimeMS;
        public long endTimeMS;

        public AudioMusicParam(int id, String path) {
            this.id = id;
            this.path = path;
        }
    }

    private final Map<Integer, AudioMusicParam> playing = new HashMap<>();
    private final Map<Integer, Integer> volumes = new HashMap<>();

    public synchronized boolean startPlayMusic(AudioMusicParam param) {
        playing.put(param.id, param);
        return true;
    }

    public synchronized void stopPlayMusic(int id) {
        playing.remove(id);
    }

    public synchronized void setMusicPlayoutVolume(int id, int volume) {
        volumes.put(id, volume);
    }
}
