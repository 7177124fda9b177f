package com.galmenix.android.sdk.base.user;

/**
 * The account's own profile from /user/userInfo, kept locally after login.
 */
public class UserExtension extends HHUser {
    public String userToken;
    public String name;
    public String photourl;
    public HHSdkProduct product;
    public boolean isAccount;
}
