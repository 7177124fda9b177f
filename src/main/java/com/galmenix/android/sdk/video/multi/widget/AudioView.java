/*
 * Inflates the audio speaker layout into this FrameLayout when built from XML attributes.
 * OverHearerView hides it in its WAIT state and shows it in its AUDIO state. Level names three
 * levels.
 */
package com.galmenix.android.sdk.video.multi.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import resources.LayoutIds;
import resources.ViewIds;

public class AudioView extends FrameLayout {

    public AudioView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        View.inflate(getContext(), LayoutIds.hh_avchat_audio_speaker_view, this);
        ImageView audioWave = findViewById(ViewIds.hh_audio_wave);
    }

    public enum Level {
       MAX, MIN, MIDDLE
    }
}
