package com.tencent.rtmp.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

/**
 * Stand-in for Tencent TRTC's video view (LiteAVSDK_TRTC, whose native renderer can't run here):
 * a plain container; no media is drawn into it.
 */
public class TXCloudVideoView extends FrameLayout {
    public TXCloudVideoView(Context context) {
        super(context);
    }

    public TXCloudVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private String userId;

    /** Whose video this view shows. */
    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUserId() {
        return userId;
    }

    /** Shows a view of the caller's own (a custom-capture texture) inside this one. */
    public void addVideoView(View view) {
        addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }
}
