/*
 * Sends uploaded case files in a single request. sendPdfs and sendVideos both pass the caller's
 * parameters plus a SendVideoPdfFileBody from buildFileBody, marked with the code 20 or 30.
 * buildFileBody turns each model's s3key into a file entry whose name and extension are cut from
 * that key.
 */
package com.galmenix.android.sdk.module.video.data;

import android.content.Context;

import com.galmenix.android.sdk.base.controller.DataCallback;
import com.galmenix.android.sdk.base.controller.HHDataController;
import com.galmenix.android.sdk.base.model.HHEmptyModel;
import com.galmenix.android.sdk.model.HHCaseImageModel;
import com.galmenix.android.sdk.module.video.data.entity.SendVideoPdfFileBody;

import java.util.HashMap;
import java.util.List;

public class SendVideoPdfDC extends HHDataController<HHEmptyModel> {
    private List<String> mUploadingList;

    public SendVideoPdfDC(Context context) {
        super(context);
    }

    public void sendPdfs(HashMap<String, Object> param, List<HHCaseImageModel> set, DataCallback callback) {
        // The code 20 selects the title "pdf资料"; "pdf" is used as the type only when no key yields
        // an extension.
        request(new VideoApiRequest(param, buildFileBody("pdf", set, 20)), callback);
    }

    public void sendVideos(HashMap<String, Object> param, List<HHCaseImageModel> set, DataCallback callback) {
        // The code 30 gives the title "视频文件", and "png" is used only as a fallback type.
        request(new VideoApiRequest(param, buildFileBody("png", set, 30)), callback);
    }

    public static SendVideoPdfFileBody buildFileBody(String type, List<HHCaseImageModel> modelSet, int from) {
        SendVideoPdfFileBody data = new SendVideoPdfFileBody();
        // A null list throws here. An empty list returns a body with no entries and with title and
        // type left unset.
        for (HHCaseImageModel s : modelSet) {
            String s3key = s.s3key;
            String name = "name";
            try {
                // For example, "case/report.pdf" gives the name "report" and the type "pdf".
                name = s3key.substring(s3key.lastIndexOf("/") + 1, s3key.lastIndexOf("."));
                // This overwrites the type parameter, so a key that cannot be parsed keeps the
                // extension from the previous element.
                type = s3key.substring(s3key.lastIndexOf(".") + 1);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // 20 marks PDF files, anything else video files
            String title = 20 == from ? "pdf资料" : "视频文件";
            // Each entry gets its own build-time timestamp.
            SendVideoPdfFileBody.VideoPdfFile file = new SendVideoPdfFileBody.VideoPdfFile(name, System.currentTimeMillis(), s3key, type, title, from);
            data.fileDataList.add(file);
            // Title and type are rewritten with the same values on every pass, so only a non-empty
            // list sets them.
            data.title = title;
            data.type = from;
        }
        return data;
    }
}
