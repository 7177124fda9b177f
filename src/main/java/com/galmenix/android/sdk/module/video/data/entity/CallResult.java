package com.galmenix.android.sdk.module.video.data.entity;

import java.io.Serializable;

/**
 * The answer of /v2/orderByUser/hangUp: a question when the server asks for an evaluation.
 */
public class CallResult implements Serializable {
    public String orderId;
    public Question question;

    /** The question the comment sheet asks; its answer is sent back under its id. */
    public static class Question implements Serializable {
        public int id;
    }
}
