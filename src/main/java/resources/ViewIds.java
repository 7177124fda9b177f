/*
 * Copies the view ids used by the multi-party call tiles out of the generated R.id into static
 * fields, which are set once when the class is first loaded; the fields are not final, so each
 * keeps whatever value was last assigned to it.
 */
package resources;

import com.galmenix.android.sdk.R;

/**
 * View ids of the multi-party call tiles, read from the generated R.
 */
public final class ViewIds {
    public static int hh_audio_view = R.id.hh_audio_view;
    public static int hh_audio_wave = R.id.hh_audio_wave;
    public static int hh_loading_bg = R.id.hh_loading_bg;
    public static int hh_loading_image = R.id.hh_loading_image;
    public static int hh_multi_av_item_surface = R.id.hh_multi_av_item_surface;
    public static int hh_multi_hangup_des = R.id.hh_multi_hangup_des;
    public static int hh_multi_hangup_parent = R.id.hh_multi_hangup_parent;
    public static int hh_multi_loading_parent = R.id.hh_multi_loading_parent;
    public static int hh_user_icon = R.id.hh_user_icon;
}
