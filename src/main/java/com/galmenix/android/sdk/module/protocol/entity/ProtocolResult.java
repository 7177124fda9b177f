package com.galmenix.android.sdk.module.protocol.entity;

import java.io.Serializable;

/**
 * The current agreement version; updateContent is empty when the caller has agreed to it already.
 */
public class ProtocolResult implements Serializable {
    public String version;
    public String updateContent;
    public String userDoc;
    public String privateDoc;
}
