package com.galmenix.android.sdk.module.video.comment;

import java.io.Serializable;

/**
 * One rating tag: its label and whether it is selected. It is Serializable.
 */
public class HHCommentAdapter$CommentItem implements Serializable {
    public String name;
    public boolean selected;

    public HHCommentAdapter$CommentItem(String name, boolean selected) {
        this.name = name;
        this.selected = selected;
    }
}
