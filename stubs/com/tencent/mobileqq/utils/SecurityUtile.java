// Plain stand-in for the host messenger's class of this name: a reversible scrambling of texts
// kept on disk (Base64 of the UTF-8 bytes); decode(encode(s)) == s.
package com.tencent.mobileqq.utils;

import java.nio.charset.StandardCharsets;
import java.util.Base64;

public class SecurityUtile {
    public static String encode(String text) {
        if (text == null) {
            return null;
        }
        return Base64.getEncoder().encodeToString(text.getBytes(StandardCharsets.UTF_8));
    }

    public static String decode(String text) {
        if (text == null) {
            return null;
        }
        try {
            return new String(Base64.getDecoder().decode(text), StandardCharsets.UTF_8);
        } catch (IllegalArgumentException notEncoded) {
            return text;
        }
    }
}
