package com.galmenix.android.sdk.video;

import java.io.Serializable;

/**
 * A subtitle the server puts in the doctor's video stream (SEI): who spoke, the text and its
 * translation.
 */
public class ServerTranslateData implements Serializable {
    public String uuid;
    public Content content;

    public static class Content implements Serializable {
        public String src;
        public String dst;
    }
}
