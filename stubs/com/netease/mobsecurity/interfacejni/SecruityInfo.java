package com.netease.mobsecurity.interfacejni;

import android.content.Context;

/** Stand-in for NetEase mobsecurity SecruityInfo: request tokens to and from stubs/server. */
public class SecruityInfo {
    public SecruityInfo(Context context) {
    }

    public String encryptStringToServer(String plain) {
        return MobsecCipher.encrypt(plain);
    }

    public String decryptStringFromServer(String text) {
        return MobsecCipher.decrypt(text);
    }
}
