/*
 * Carries one QR code string as a Serializable result object.
 */
package com.galmenix.android.sdk.module.video.widget.chat.qr;

import java.io.Serializable;

public class TVQrResultData implements Serializable {
    public String qrCode;
}
