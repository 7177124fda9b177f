/*
 * Single-method callback through which an HHUserPro is handed to its implementer.
 */
package com.galmenix.android.sdk.module.verify.data;

import com.galmenix.android.sdk.module.account.HHUserPro;

public interface TokenCallback {
    void onUserInfo(HHUserPro userInfo);
}
