/*
 * Gson type token holding the generic type HHModel<HHEmptyModel>, used to parse a response at
 * runtime.
 */
package com.galmenix.android.sdk.module.video.data;

import com.google.gson.reflect.TypeToken;
import com.galmenix.android.sdk.base.model.HHEmptyModel;
import com.galmenix.android.sdk.base.model.HHModel;

class CommentDC$FeedbackSatisfy$1 extends TypeToken<HHModel<HHEmptyModel>> {
  public CommentDC$FeedbackSatisfy$1() {
  }
}
