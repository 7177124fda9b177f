/*
 * Response body of the third-party user lookup; it holds only a userToken field.
 */
package com.galmenix.android.sdk.module.account;

import java.io.Serializable;

public final class ThirdCallback implements Serializable {
    String userToken;
}
