/*
 * Provides a controller view with no layout: it passes null for both the activity and the
 * controller, leaves setTranslateLayout empty, and returns null for the translate view and the
 * preview container.
 */
package com.galmenix.android.sdk.module.video.widget.chat;

import androidx.annotation.Nullable;

import com.galmenix.android.sdk.module.translate.TranslateView;

public class TabletControllerView extends ChatControllerView {

    @Override
    public final void setTranslateLayout(boolean show) {
    }

    @Nullable
    @Override
    public TranslateView getTranslateView() {
        return null;
    }

    protected TabletControllerView() {
        super(null, null);
    }

    @Override
    public VideoContainerView getChatLocalPreviewContainer() {
        return null;
    }
}
