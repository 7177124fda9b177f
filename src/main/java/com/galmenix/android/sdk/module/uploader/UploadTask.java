/*
 * Uploads files one at a time through a single shared instance. Paths queued in pendingPaths are
 * sent when uploadNext runs, and it starts the head of the queue only when no upload is in flight.
 * uploadFile uses an operation-1 QrUploadRequest to build the URL, posts the file bytes with the
 * shared headers through an OkHttp call, and marks the upload in flight. The success and failure
 * callbacks notify every listener, clear the path from failedPaths or add it there, and call
 * finishCurrent, which drops the finished path from the queue and starts the next one. currentPath
 * and uploading are the state shared across these steps.
 */
package com.galmenix.android.sdk.module.uploader;

import app.callback.ViewHelper;
import app.galmenix.callbacks.DelegatingCallback;
import app.call3.CallEventHandler;
import app.window.TextBuildersKt;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.galmenix.android.sdk.tim.HhSdkUtils;

import drug.DrugRequestCallback;
import upload.BaseUploadController;
import app.log.Logger;

import config.AppConfig;

import upload.BinaryUploadRequest;
import upload.ProgressRequestBody;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Headers;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public final class UploadTask extends BaseUploadController {
    public String orderId;
    /**
     * Used for the read, write and connect timeouts when it is positive; getInstance sets it to
     * 60,000 ms.
     */
    public long timeoutMillis;
    public Gson gson;
    /**
     * True from uploadFile until onSuccess or onFailure; while it is set, uploadNext starts
     * nothing.
     */
    public boolean uploading;
    public ArrayList<UploadListener> listeners;
    /**
     * Upload queue. The head is uploaded next and is removed only when its upload finishes, so
     * during an upload the current file is still counted in its size.
     */
    public ArrayList<String> pendingPaths;
    public String currentPath;
    /**
     * Paths whose upload failed. ArrayList keeps duplicates, so a path that fails twice is listed
     * twice, and one later success removes only one entry.
     */
    public ArrayList<String> failedPaths;
    public static UploadTask instance;

    public static UploadTask getInstance() {
        // Creation runs under the class lock, and all fields are set before the object is stored
        // in instance, so concurrent first callers share one fully initialised task.
        synchronized (UploadTask.class) {
            if (instance == null) {
                UploadTask task = new UploadTask();
                task.gson = new Gson();
                task.pendingPaths = new ArrayList<>();
                task.failedPaths = new ArrayList<>();
                task.timeoutMillis = 60 * 1000;
                task.listeners = new ArrayList<>();
                instance = task;
            }
            return instance;
        }
    }

    @Override
    public final void onFailure(Exception error) {
        // Listeners hear of the failure before the path is recorded and before the queue moves on.
        for (UploadListener listener : listeners) {
            listener.onUploadFailed(error.getMessage(), currentPath);
        }
        // finishCurrent still removes the failed path from pendingPaths, so a failed file is not
        // retried automatically.
        failedPaths.add(currentPath);
        synchronized (this) {
            uploading = false;
        }
        finishCurrent();
    }

    @Override
    public final void onSuccess(Object result) {
        HHUploadResponse response = (HHUploadResponse) result;
        // The local path is attached to the server reply here, so listeners can tell which file
        // succeeded.
        response.filePath = currentPath;
        // Drops one earlier failure record for this path, if there is one.
        failedPaths.remove(currentPath);
        for (UploadListener listener : listeners) {
            listener.onUploadSuccess(response);
        }
        synchronized (this) {
            // uploading is cleared before finishCurrent, so the uploadNext call inside it can
            // start the next file.
            uploading = false;
        }
        finishCurrent();
    }

    @Override
    public final Object parseResponse(Response response) throws IOException {
        // The body is read once as a string and parsed directly into HHUploadResponse, the type
        // onSuccess casts to.
        String str = response.body().string();
        if (AppConfig.debug) {
            Logger.debug(str);
        }
        return gson.fromJson(str, HHUploadResponse.class);
    }

    public final void uploadNext() {
        // With an empty queue there is nothing to send, and the chain of uploads stops here.
        if (pendingPaths.isEmpty()) {
            return;
        }
        // An upload is in flight, and finishCurrent calls back here once it ends.
        if (uploading) {
            return;
        }
        synchronized (this) {
            // Always uploads the head, index 0; that path stays in the queue until finishCurrent
            // removes it.
            uploadFile(pendingPaths.get(0));
        }
    }

    public final void uploadFile(String path) {
        Logger.info(TextBuildersKt.concatStrings("upload path - ", path));
        HashMap params;
        // A null or empty path sends no params.
        if (!TextUtils.isEmpty(path)) {
            File file = new File(path);
            // Without an orderId the map holds only file_name and last; with one, orderId is added
            // as well.
            if (TextUtils.isEmpty(orderId)) {
                String filename = file.getName();
                // last is the index of the final queued entry: with 3 paths queued it is 2; with
                // only this file queued it is 0.
                long last = (pendingPaths == null || pendingPaths.isEmpty()) ? 0 : pendingPaths.size() - 1;
                params = new HashMap<>();
                params.put("file_name", filename);
                params.put("last", last);
            } else {
                String filename = file.getName();
                int last = (pendingPaths == null || pendingPaths.isEmpty()) ? 0 : pendingPaths.size() - 1;
                params = HhSdkUtils.createMap3("file_name", filename, "last", last, "orderId", orderId);
            }
        } else {
            params = new HashMap<>();
        }
        // Operation 1 supplies only the URL, built from its path, host and params; the HTTP call
        // below is assembled by hand.
        QrUploadRequest request = new QrUploadRequest(params, null, 1);
        String url = request.getUrl();
        // currentPath and uploading are set before the call is enqueued, so the callbacks find the
        // path they belong to.
        currentPath = path;
        synchronized (this) {
            uploading = true;
        }
        if (AppConfig.debug) {
            Logger.debug(url);
        }
        MediaType mediaType = MediaType.parse("multipart/form-data;;charset=utf-8");
        File sourceFile = new File(path);
        HashMap headers = ViewHelper.buildRequestHeaders();
        BinaryUploadRequest uploadReq = new BinaryUploadRequest();
        Request.Builder req = new Request.Builder();
        uploadReq.requestBuilder = req;
        // A null URL stops here with IllegalArgumentException, before any network call is made.
        if (url == null) {
            throw new IllegalArgumentException("url can not be null.");
        }

        req.url(url).tag(null);
        Headers.Builder headerBuilder = new Headers.Builder();
        // Headers are copied only when there are some, and each key and value must be a String for
        // these casts to succeed.
        if (!headers.isEmpty()) {
            Iterator iterator = headers.keySet().iterator();

            while (iterator.hasNext()) {
                String key = (String) iterator.next();
                headerBuilder.add(key, (String) headers.get(key));
            }

            req.headers(headerBuilder.build());
        }

        uploadReq.mediaType = mediaType;
        if (uploadReq.mediaType == null) {
            uploadReq.mediaType = BinaryUploadRequest.OCTET_STREAM;
        }

        RequestBody body = RequestBody.create(uploadReq.mediaType, sourceFile);
        // The file body is wrapped in ProgressRequestBody, with a DelegatingCallback over the
        // upload request and this task as its listener.
        DelegatingCallback progressCallback = new DelegatingCallback(uploadReq, this);
        ProgressRequestBody progressBody = new ProgressRequestBody();
        progressBody.delegate = body;
        progressBody.listener = progressCallback;
        Request httpRequest = uploadReq.requestBuilder.post(progressBody).build();
        Call call;
        // read, write and connect timeouts all come from timeoutMillis
        if (this.timeoutMillis > 0L || this.timeoutMillis > 0L || this.timeoutMillis > 0L) {
            long readTimeout;
            if (timeoutMillis > 0L) {
                readTimeout = timeoutMillis;
            } else {
                readTimeout = 10000L;
            }

            long writeTimeout;
            if (timeoutMillis > 0L) {
                writeTimeout = timeoutMillis;
            } else {
                writeTimeout = 10000L;
            }

            long connectTimeout;
            if (timeoutMillis > 0L) {
                connectTimeout = timeoutMillis;
            } else {
                connectTimeout = 10000L;
            }

            // OkHttp's newBuilder keeps the shared client's pool and settings and changes only the
            // timeouts for this call.
            call = ((OkHttpClient) DrugRequestCallback.getInstance().client).newBuilder().readTimeout(readTimeout, TimeUnit.MILLISECONDS).writeTimeout(writeTimeout, TimeUnit.MILLISECONDS).connectTimeout(connectTimeout, TimeUnit.MILLISECONDS).build().newCall(httpRequest);
        } else {
            call = ((OkHttpClient) DrugRequestCallback.getInstance().client).newCall(httpRequest);
        }

        DrugRequestCallback requestClient = DrugRequestCallback.getInstance();
        // enqueue returns at once and the outcome arrives later on an OkHttp thread, so uploadFile
        // returns before the upload ends.
        call.enqueue(new CallEventHandler(2, requestClient, this));
    }

    public final void finishCurrent() {
        synchronized (this) {
            // A null currentPath means no upload is outstanding, so only uploadNext runs. remove
            // deletes the first match only, so a path queued twice stays once and is uploaded
            // again.
            if (!(this.currentPath == null)) {
                this.pendingPaths.remove(this.currentPath);
                this.currentPath = null;
            }
            // Starting the next upload from here chains the queue, so each finished upload
            // triggers the next head.
            this.uploadNext();
        }
    }
}
