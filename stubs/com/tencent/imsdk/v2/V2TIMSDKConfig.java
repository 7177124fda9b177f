package com.tencent.imsdk.v2;

/** Stand-in for Tencent IM's V2TIMSDKConfig (see V2TIMManager): no settings are read. */
public class V2TIMSDKConfig {
}
