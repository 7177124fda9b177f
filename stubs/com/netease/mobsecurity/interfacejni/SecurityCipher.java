package com.netease.mobsecurity.interfacejni;

import android.content.Context;

/** Stand-in for NetEase mobsecurity SecurityCipher: the white-box "key" of a record URL. */
public class SecurityCipher {
    public SecurityCipher(Context context) {
    }

    public String getWBEncryptString(String plain) {
        return MobsecCipher.encrypt(plain);
    }
}
