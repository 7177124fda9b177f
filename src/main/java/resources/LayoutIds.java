package resources;

import com.galmenix.android.sdk.R;

/**
 * Layout ids of the multi-party call tiles, read from the generated R.
 */
public final class LayoutIds {
    public static int hh_avchat_audio_speaker_view = R.layout.hh_avchat_audio_speaker_view;
    public static int hh_multi_av_item_layout = R.layout.hh_multi_av_item_layout;
}
