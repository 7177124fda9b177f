/*
 * Turns a JSON string into a Body holding a command and an orderId, using Gson.
 */
package com.galmenix.android.sdk.module.message;

import app.log.Logger;

import com.google.gson.Gson;

import java.io.Serializable;

import app.text.ErrorText;

public class Body implements Serializable {
    public String command;
    public String orderId;

    public static Body get(String body) {
        Body bb = null;
        try {
            Gson gson = new Gson();
            bb = gson.fromJson(body, Body.class);
        } catch (Exception e) {
            Logger.error(ErrorText.format(e, new StringBuilder("HH:Parser body json error:")));
            bb = new Body();
        }
        return bb;
    }

}
