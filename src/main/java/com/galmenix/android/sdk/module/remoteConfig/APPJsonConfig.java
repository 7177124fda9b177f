/*
 * Two remote switches; each stays false unless the parsed data sets it.
 */
package com.galmenix.android.sdk.module.remoteConfig;

import java.io.Serializable;

public class APPJsonConfig implements Serializable {
    public boolean inviteInVideo;
    public boolean needAuthProtocol;
}
