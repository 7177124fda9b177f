/*
 * Holds a list row's Button, looked up by the item id, together with the MediaAdapter passed in;
 * findViewById gives null if the row has no view with that id.
 */
package app.comment;

import android.view.View;
import android.widget.Button;

import androidx.recyclerview.widget.RecyclerView;
import app.upload.MediaAdapter;
import com.galmenix.android.sdk.IdRes;

public final class CommentViewHolder extends RecyclerView.ViewHolder {
    public final Button itemButton;
    public final MediaAdapter adapter;

    public CommentViewHolder(MediaAdapter mediaAdapter, View view) {
        super(view);
        this.adapter = mediaAdapter;
        this.itemButton = (Button) view.findViewById(IdRes.item);
    }
}
