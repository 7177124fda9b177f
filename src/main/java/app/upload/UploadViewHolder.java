/*
 * Looks up the row's five child views once by id when the holder is made, so binding reads fields
 * instead of searching the view tree; it also keeps the adapter, which the retry listener uses to
 * redraw its row.
 */
package app.upload;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.RecyclerView;

import com.galmenix.android.sdk.IdRes;

/**
 * One row of the upload list: thumbnail, video badge, open button, retry view and progress.
 */
public final class UploadViewHolder extends RecyclerView.ViewHolder {
    public final MediaAdapter adapter;
    public final ImageView imageView;
    public final ImageView videoIcon;
    public final View uploadView;
    public final View errorView;
    public final ProgressBar progressBar;

    public UploadViewHolder(MediaAdapter adapter, View view) {
        super(view);
        this.adapter = adapter;
        // An id missing from the row layout leaves its field null.
        this.imageView = view.findViewById(IdRes.upload_image);
        this.videoIcon = view.findViewById(IdRes.upload_video_icon);
        this.uploadView = view.findViewById(IdRes.upload_open);
        this.errorView = view.findViewById(IdRes.upload_retry);
        this.progressBar = view.findViewById(IdRes.upload_progress);
    }
}
