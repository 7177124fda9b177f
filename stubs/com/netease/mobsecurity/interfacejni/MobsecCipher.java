/*
 * encrypt and decrypt share xor, as applying the same keystream twice restores the bytes: block n
 * is SHA-256 of KEY, the nonce and n as four big-endian bytes, so a 40-byte text uses blocks 0 and
 * 1.
 */
package com.netease.mobsecurity.interfacejni;

import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;

/**
 * Stand-in for NetEase mobsecurity's native white-box cipher (not served): a SHA-256 counter-mode
 * stream cipher under a key shared with stubs/server/mobsec.py. Text form: URL-safe Base64 of an
 * 8-byte random nonce followed by the enciphered UTF-8 bytes.
 */
final class MobsecCipher {
    static final byte[] KEY = "hh-mobsec-standin-key".getBytes(StandardCharsets.UTF_8);
    private static final SecureRandom RANDOM = new SecureRandom();

    private MobsecCipher() {
    }

    static String encrypt(String plain) {
        byte[] nonce = new byte[8];
        RANDOM.nextBytes(nonce);
        byte[] body = xor(nonce, plain.getBytes(StandardCharsets.UTF_8));
        byte[] out = new byte[8 + body.length];
        System.arraycopy(nonce, 0, out, 0, 8);
        System.arraycopy(body, 0, out, 8, body.length);
        return Base64.encodeToString(out, Base64.URL_SAFE | Base64.NO_WRAP | Base64.NO_PADDING);
    }

    static String decrypt(String text) {
        byte[] in = Base64.decode(text, Base64.URL_SAFE | Base64.NO_WRAP | Base64.NO_PADDING);
        if (in.length < 8) throw new IllegalArgumentException("cipher text too short");
        byte[] nonce = new byte[8];
        System.arraycopy(in, 0, nonce, 0, 8);
        byte[] body = new byte[in.length - 8];
        System.arraycopy(in, 8, body, 0, body.length);
        return new String(xor(nonce, body), StandardCharsets.UTF_8);
    }

    private static byte[] xor(byte[] nonce, byte[] data) {
        try {
            byte[] out = new byte[data.length];
            MessageDigest sha = MessageDigest.getInstance("SHA-256");
            for (int block = 0; block * 32 < data.length; block++) {
                sha.reset();
                sha.update(KEY);
                sha.update(nonce);
                sha.update(new byte[]{(byte) (block >>> 24), (byte) (block >>> 16), (byte) (block >>> 8), (byte) block});
                byte[] stream = sha.digest();
                for (int i = 0; i < 32 && block * 32 + i < data.length; i++) {
                    out[block * 32 + i] = (byte) (data[block * 32 + i] ^ stream[i]);
                }
            }
            return out;
        } catch (java.security.NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
