/*
 * Wraps a JSON body string with a type label that defaults to "json".
 */
package com.galmenix.android.sdk.module.account;

import java.io.Serializable;

final class ThirdData implements Serializable {
    public String jsonBody;
    public String type = "json";

    public ThirdData(String jsonBody) {
        this.jsonBody = jsonBody;
    }
}
