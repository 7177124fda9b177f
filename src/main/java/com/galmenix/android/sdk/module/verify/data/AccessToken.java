/*
 * Serializable holder of one token string, access_token.
 */
package com.galmenix.android.sdk.module.verify.data;

import java.io.Serializable;

public class AccessToken implements Serializable {
    public String access_token;
}
