/*
 * Shows the UploadList's rows through MediaAdapter and listens to the shared UploadTask for as
 * long as the screen lives, registering in initViews and unregistering in onDestroy. Each upload
 * event is matched to its row by file path. The event is written into that row's progress, error
 * and done flags, and only that row is redrawn.
 */
package com.galmenix.android.sdk.module.medicRecord;


import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.upload.MediaAdapter;
import app.upload.ResultCallback;

import com.galmenix.android.sdk.IdRes;
import com.galmenix.android.sdk.LayoutRes;
import com.galmenix.android.sdk.module.uploader.HHUploadResponse;
import com.galmenix.android.sdk.module.uploader.UploadListener;
import com.galmenix.android.sdk.module.uploader.UploadTask;
import com.galmenix.android.sdk.uikit.HHActivity;

/**
 * The records chosen during the call (extra "images", an UploadList) in a grid: each row shows
 * its upload as it goes on, opens when it is done and can be sent again when it failed.
 */
public class UploadListAct extends HHActivity implements UploadListener {
    public RecyclerView recyclerView;
    public MediaAdapter adapter;
    public UploadList uploadList;

    @Override
    public int getLayoutId() {
        return LayoutRes.activity_hh_upload_list_layout;
    }

    @Override
    public void initViews() {
        initActionBar((Toolbar) findViewById(IdRes.toolbar));
        uploadList = (UploadList) getIntent().getSerializableExtra("images");
        recyclerView = findViewById(IdRes.recycler);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        adapter = new MediaAdapter(0);
        // The rows start from the state the RecordPhoto items carried in the extra; later changes
        // arrive only through the listener calls below.
        adapter.setItems(uploadList.checkData());
        // The rows' open button reaches the list and this screen through the owner.
        adapter.setOwner(new ResultCallback(6, this, uploadList));
        recyclerView.setAdapter(adapter);
        UploadTask.getInstance().listeners.add(this);
    }

    @Override
    protected void onDestroy() {
        UploadTask.getInstance().listeners.remove(this);
        super.onDestroy();
    }

    private void update(String path, int progress, boolean error, boolean done) {
        // An event for a path that no row shows makes findItemByUrl return null, and the event is
        // dropped.
        UploadAdapter.UploadItemInfo item = adapter.findItemByUrl(path);
        if (item == null) {
            return;
        }
        item.progress = progress;
        item.error.set(error);
        item.upload.set(done);
        adapter.notifyItemChanged(adapter.getItems().indexOf(item));
    }

    @Override
    public void onUploadSuccess(HHUploadResponse response) {
        // A reply counts as done only with status 200 and data; otherwise the row shows as failed
        // with progress 0, as onUploadFailed does.
        boolean ok = response.status == 200 && response.data != null;
        update(response.filePath, ok ? 100 : 0, !ok, ok);
    }

    @Override
    public void onUploadProgress(int progress, String path) {
        // A progress event clears an earlier error flag, so a file that is sent again shows as
        // running.
        update(path, progress, false, false);
    }

    @Override
    public void onUploadFailed(String msg, String path) {
        update(path, 0, true, false);
    }
}
