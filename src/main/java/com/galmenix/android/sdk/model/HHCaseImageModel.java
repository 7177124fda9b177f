package com.galmenix.android.sdk.model;

import java.io.Serializable;

/**
 * An uploaded file (image, pdf or video), named by its storage key.
 */
public class HHCaseImageModel implements Serializable {
    public String s3key;
}
