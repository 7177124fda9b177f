package com.galmenix.android.sdk.base.net.volley.toolbox;

public abstract class HttpStack {
}
