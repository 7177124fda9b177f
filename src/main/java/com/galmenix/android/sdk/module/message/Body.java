package com.galmenix.android.sdk.module.message;

import app.log.Logger;

import com.google.gson.Gson;

import java.io.Serializable;

import app.text.v_2;

public class Body implements Serializable {
    public String command;
    public String orderId;

    /**
     * A parse failure yields an empty Body with command and orderId null, instead of throwing.
     */
    public static Body get(String body) {
        Body bb = null;
        try {
            Gson gson = new Gson();
            bb = gson.fromJson(body, Body.class);
        } catch (Exception e) {
            Logger.error(v_2.format(e, new StringBuilder("HH:Parser body json error:")));
            bb = new Body();
        }
        return bb;
    }

}
