/*
 * Sends four kinds of order feedback: answers to a question, a rating, a complaint and a
 * satisfaction score. Each method defaults a null or empty orderId to "", builds a map with
 * HhSdkUtils and hands it to request in a VideoApiRequest. The request is built with the map in
 * the first argument and selector 1, or with the map in the second argument and selector 3 or 2.
 * The DataCallback is passed through unchanged.
 */
package com.galmenix.android.sdk.module.video.data;

import android.content.Context;
import android.text.TextUtils;

import com.galmenix.android.sdk.base.controller.DataCallback;
import com.galmenix.android.sdk.base.controller.HHDataController;
import com.galmenix.android.sdk.base.model.HHEmptyModel;
import com.galmenix.android.sdk.tim.HhSdkUtils;

import java.util.HashMap;

import app.common.CommonUtils;

public class CommentDC extends HHDataController<HHEmptyModel> {
  public CommentDC(Context context) {
    super(context);
  }

  public void create(String orderId, int questionId, String answer, DataCallback callback) {
    // TextUtils.isEmpty treats null and "" alike, so either one becomes "" and a null order id
    // never reaches the map.
    String id = (TextUtils.isEmpty(orderId)) ? "" : orderId;
    HashMap<String, Object> data = HhSdkUtils.createMap3("orderId", id, "questionId", questionId, "answer", answer);
    // Here the map goes in the first argument with selector 1, while the other three methods pass
    // it in the second argument.
    request(new VideoApiRequest(data, null, 1), callback);
  }

  public void rate(String orderId, String content, int score, DataCallback callback) {
    String id = (TextUtils.isEmpty(orderId)) ? "" : orderId;
    String uuid = CommonUtils.getUuid(mContext);
    // A missing device uuid from CommonUtils is sent as "" rather than null.
    uuid= TextUtils.isEmpty(uuid)?"":uuid;
    // The order key is spelled "orderid" here and in feedback, but "orderId" in create and
    // satisfy.
    HashMap<String, Object> data = HhSdkUtils.createMap3("orderid", id, "content", content, "uuid",uuid);
    // The score is added after the three pairs given to createMap3, so a score of 5 gives rate=5
    // next to orderid, content and uuid.
    data.put("rate", score);
    request(new VideoApiRequest(null, data, 3), callback);
  }

  public void feedback(String orderId, String content, DataCallback callback) {
    String id = (TextUtils.isEmpty(orderId)) ? "" : orderId;
    String uuid = CommonUtils.getUuid(mContext);
    uuid= TextUtils.isEmpty(uuid)?"":uuid;
    HashMap<String, Object> map = HhSdkUtils.createMap3("orderid", id, "complaintContent",
        content, "uuid", uuid);
    request(new VideoApiRequest(null, map, 3), callback);
  }

  /**
   * The uuid parameter is sent as doctorUuid as given, with no empty-string default, unlike
   * orderId.
   */
  public void satisfy(String orderId, String uuid, String content, int score, DataCallback callback) {
    String id = (TextUtils.isEmpty(orderId)) ? "" : orderId;
    HashMap<String, Object> data = HhSdkUtils.createMap3("orderId", id, "doctorUuid", uuid, "content", content);
    data.put("rate", score);
    request(new VideoApiRequest(null, data, 2), callback);
  }
}
