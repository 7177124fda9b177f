package app.upload;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import app.call.VideoViewModel;

import com.galmenix.android.sdk.base.controller.DataCallback;
import com.galmenix.android.sdk.model.HHCaseImageModel;
import com.galmenix.android.sdk.module.medicRecord.MRecordInfo;
import com.galmenix.android.sdk.module.uploader.UploadTask;
import com.galmenix.android.sdk.module.video.VideoAct;
import com.galmenix.matisse.Matisse;

import java.util.ArrayList;
import java.util.List;

/**
 * The records a patient adds during a call: pictures and videos from the picker (10005), the
 * camera's picture (10006, photoPath) and a PDF from PDFSearchActivity (10007, 10010). Each file
 * joins the call's MRecordInfo and the UploadTask queue; once nothing is left to send, the
 * uploaded ones go to the order through VideoViewModel.sendRecords.
 */
public final class RecorderController implements DataCallback {
    public final VideoAct activity;
    public VideoViewModel listener;
    public String photoPath;
    private MRecordInfo uploadSession;
    private final ArrayList<String> pdfPaths = new ArrayList<>();
    /** How many uploaded records were already sent to the order. */
    private int sentCount;

    public RecorderController(VideoAct activity) {
        this.activity = activity;
        this.listener = activity.getSession();
    }

    public MRecordInfo getUploadSession() {
        if (uploadSession == null) {
            uploadSession = new MRecordInfo();
            uploadSession.addListener(this);
        }
        return uploadSession;
    }

    /** The records of this call, or null while none was added. */
    public MRecordInfo isRecording() {
        return uploadSession;
    }

    public void handleResult(int requestCode, int resultCode, Intent data) {
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        switch (requestCode) {
            case 10005:
                if (data != null) {
                    List<Uri> uris = Matisse.obtainResult(data);
                    new CopyFilesTask(activity, "jpg", uris, paths -> {
                        if (paths != null) {
                            updateItems(new ArrayList<Object>(paths));
                        }
                    }).execute();
                }
                break;
            case 10006:
                if (!TextUtils.isEmpty(photoPath)) {
                    add(photoPath);
                }
                break;
            case 10007:
            case 10010:
                if (data != null && data.getData() != null) {
                    pdfPaths.add(data.getData().getPath());
                    add(data.getData().getPath());
                }
                break;
            default:
                break;
        }
    }

    public void updateItems(ArrayList<Object> items) {
        for (Object item : items) {
            if (item != null) {
                add(item.toString());
            }
        }
    }

    private void add(String path) {
        MRecordInfo session = getUploadSession();
        session.add(path);
        UploadTask task = UploadTask.getInstance();
        task.orderId = listener.orderId;
        if (!task.listeners.contains(session)) {
            task.listeners.add(session);
        }
        task.pendingPaths.add(path);
        listener.getChatView().onRecordChanged(session);
        task.uploadNext();
    }

    /**
     * After each change: once every record is uploaded or failed, the uploaded ones go to the
     * order if any were added since the last time.
     */
    @Override
    public void onResult(boolean success, String path) {
        MRecordInfo session = uploadSession;
        if (session == null) {
            return;
        }
        for (MRecordInfo.RecordPhoto photo : session.photos) {
            if (!photo.uploaded && !photo.error) {
                return;
            }
        }
        int uploaded = session.uploaded().size();
        if (uploaded <= sentCount) {
            return;
        }
        sentCount = uploaded;
        ArrayList<HHCaseImageModel> pdfKeys = new ArrayList<>();
        for (MRecordInfo.RecordPhoto photo : session.photos) {
            // Each PDF goes to the order once: it leaves pdfPaths as it is collected.
            if (photo.uploaded && pdfPaths.remove(photo.path)) {
                pdfKeys.add(photo);
            }
        }
        listener.sendRecords(session, pdfKeys);
    }

    public void release() {
        if (uploadSession != null) {
            UploadTask.getInstance().listeners.remove(uploadSession);
            uploadSession.release();
        }
    }
}
