/*
 * Provides a lowercase hex MD5 digest, which LoginUtils uses for the login password, and a
 * per-character XOR transform. md5enc returns "" only when the MD5 algorithm cannot be obtained,
 * and a null input throws.
 */
package com.fenmenia.pm.utils;

import java.security.MessageDigest;

public class Md5Utils {

    public static String md5enc(String s) {
        String reStr = "";
        MessageDigest md5 = null;
        try {
            md5 = MessageDigest.getInstance("MD5");
        } catch (Exception e) {
            System.out.println(e.toString());
            e.printStackTrace();
            return "";
        }
        char[] carr = s.toCharArray();
        byte[] barr = new byte[carr.length];

        for (int i = 0; i < carr.length; i++) {
            // Each char is cast to a byte, keeping only its low 8 bits, so characters above U+00FF
            // are hashed as that truncated byte, not as UTF-8.
            barr[i] = (byte) carr[i];
        }
        byte[] md5Bytes = md5.digest(barr);
        StringBuffer hexValue = new StringBuffer();
        for (int i = 0; i < md5Bytes.length; i++) {
            int val = md5Bytes[i] & 0xff;
            // Pads bytes below 16 so that each one yields two hex digits: 0x0a becomes "0a", not
            // "a", which keeps the result at 32 characters.
            if (val < 16) {
                hexValue.append("0");
            }
            hexValue.append(Integer.toHexString(val));
        }
        reStr = hexValue.toString();
        return reStr;
    }

    public static String md5dec(String s) {
        char[] a = s.toCharArray();
        for (int i = 0; i < a.length; i++) {
            // XORs every char with 't' (0x74), so applying the method twice returns the input: 'a'
            // (0x61) becomes 0x15, and 0x15 becomes 'a' again.
            a[i] = (char) (a[i] ^ 't');
        }
        String k = new String(a);
        return k;
    }


}
