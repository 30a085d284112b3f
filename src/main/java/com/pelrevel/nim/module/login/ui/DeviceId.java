/*
 * Reads the Android id from the secure settings, encodes it as UTF-8 and hashes it with MD5, then
 * writes each byte of the digest as two lowercase hex digits.
 */
package com.pelrevel.nim.module.login.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.provider.Settings;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * The device's identity sent with a login: the MD5 (hex) of its Android id.
 */
final class DeviceId {
    private DeviceId() {
    }

    @SuppressLint("HardwareIds")
    static String md5(Context context) {
        String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        try {
            // String.valueOf turns a null id into the text "null", so a hash is made even then.
            byte[] digest = MessageDigest.getInstance("MD5")
                    .digest(String.valueOf(androidId).getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                // %02x keeps leading zeros, so the 16-byte MD5 digest always gives 32 characters.
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            return "";
        }
    }
}
