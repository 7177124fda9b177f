package com.galmenix.android.sdk.module.video.comment;

import java.io.Serializable;

/**
 * The rating tags' items; app.upload.MediaAdapter (type 1) is the adapter that shows them.
 */
public final class HHCommentAdapter {

    /**
     * One rating tag: its label and whether it is selected. It is Serializable.
     */
    public static class CommentItem implements Serializable {
        public String name;
        public boolean selected;

        public CommentItem(String name, boolean selected) {
            this.name = name;
            this.selected = selected;
        }
    }
}
