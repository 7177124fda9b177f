package com.galmenix.android.sdk.video.customcamera.helper.render.opengl;

/**
 * How texture coordinates are turned before drawing. The filters draw upright only.
 */
public enum Rotation {
    NORMAL
}
