/*
 * Groups a title and a numeric type with a list of file entries, where each entry carries its
 * name, time, storage key, file type, title and from code. The whole body and every entry are
 * Serializable.
 */
package com.galmenix.android.sdk.module.video.data.entity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * The files sent into a consultation as health data.
 */
public class SendVideoPdfFileBody implements Serializable {
    public String title;
    public int type;
    /**
     * Starts as an empty list, so entries can be added without a null check.
     */
    public List<VideoPdfFile> fileDataList = new ArrayList<>();

    public static class VideoPdfFile implements Serializable {
        public String name;
        public long time;
        public String s3key;
        public String fileType;
        public String title;
        public int from;

        /**
         * Stores each argument as given, with nothing checked or converted.
         */
        public VideoPdfFile(String name, long time, String s3key, String fileType, String title, int from) {
            this.name = name;
            this.time = time;
            this.s3key = s3key;
            this.fileType = fileType;
            this.title = title;
            this.from = from;
        }
    }
}
