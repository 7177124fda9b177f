/*
 * Serializable holder of one string, the codeUrl.
 */
package com.galmenix.android.sdk.module.uploader;

import java.io.Serializable;

public class QrCode implements Serializable {
    public String codeUrl;
}
