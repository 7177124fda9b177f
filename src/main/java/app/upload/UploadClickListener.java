/*
 * Re-queues a failed upload on click: the row's file joins the shared UploadTask queue, its error
 * flag and progress are cleared, the row is redrawn and the task is asked to send the next file;
 * onClick does not look at kind.
 */
package app.upload;

import android.view.View;

import com.galmenix.android.sdk.module.medicRecord.UploadAdapter;
import com.galmenix.android.sdk.module.uploader.UploadTask;

/**
 * Kind 0: a failed row's retry: its file goes back in the upload queue and the row shows progress
 * again.
 */
public final class UploadClickListener implements View.OnClickListener {
    public final int kind;
    public final UploadViewHolder holder;
    public final UploadAdapter.UploadItemInfo item;

    public UploadClickListener(int kind, UploadViewHolder holder, UploadAdapter.UploadItemInfo item) {
        this.kind = kind;
        this.holder = holder;
        this.item = item;
    }

    @Override
    public void onClick(View view) {
        UploadTask task = UploadTask.getInstance();
        // The check keeps a second tap from queuing the file twice.
        if (!task.pendingPaths.contains(item.imageUrl)) {
            task.pendingPaths.add(item.imageUrl);
        }
        item.error.set(false);
        item.progress = 0;
        holder.adapter.notifyItemChanged(holder.getAdapterPosition());
        task.uploadNext();
    }
}
