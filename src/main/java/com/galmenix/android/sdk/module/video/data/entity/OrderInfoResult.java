/*
 * Wraps a single order, whose id, type and status are all kept as plain strings, in a Serializable
 * result.
 */
package com.galmenix.android.sdk.module.video.data.entity;

import java.io.Serializable;

public class OrderInfoResult implements Serializable {
    public Order order;

    public static class Order implements Serializable {
        public String orderId;
        public String orderType;
        public String status;
    }
}
