/*
 * Mutable holder for one person's real-name record; callers read and write its public fields
 * directly.
 */
package com.galmenix.android.sdk.module.realname.data;

public final class RealNameInfo {
    public String name;
    public String address;
    public long updateTime;
    public String cardNumber;
    public String phone;
    public String extraInfo;
    public String cardType;
}
