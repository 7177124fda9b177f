package com.galmenix.android.sdk.base.controller;

import android.content.Context;

import app.net.ErrorCallback;
import app.net.ResponseHandler;

import com.galmenix.android.sdk.base.net.volley.VolleyError;

import app.internal.f_2;
import app.internal.k_2;
import request.BaseRequest;

/**
 * Base of the data controllers (…DC): sends one request and keeps its parsed data in mData; the
 * callback hears whether it worked and, if not, the error text.
 */
public class HHDataController<T> {
    public Context mContext;
    public T mData;
    public DataCallback mNetListener;

    public HHDataController(Context context) {
        this.mContext = context;
    }

    public void request(BaseRequest request, final DataCallback callback) {
        mNetListener = callback;
        k_2.E(mContext, request, new ResponseHandler<T>() {
            @Override
            public void onResponse(T response) {
                mData = response;
                if (callback != null) {
                    callback.onResult(true, null);
                }
            }
        }, new ErrorCallback() {
            @Override
            public void onError(VolleyError error) {
                notifyError(HHDataController.this, callback, error);
            }
        });
    }

    public static void notifyError(HHDataController controller, DataCallback callback, VolleyError error) {
        if (callback != null) {
            callback.onResult(false, f_2.getErrorMessage(controller.mContext, error));
        }
    }
}
