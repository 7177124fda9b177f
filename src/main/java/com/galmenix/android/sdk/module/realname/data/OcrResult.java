package com.galmenix.android.sdk.module.realname.data;

import java.io.Serializable;

/**
 * The text read from an identity card photo.
 */
public class OcrResult implements Serializable {
    public String name;
    public String cardNo;
}
