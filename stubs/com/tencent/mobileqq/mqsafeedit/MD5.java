// Plain stand-in for the host messenger's class of this name: the MD5 of a text's UTF-8 bytes,
// as 32 lower-case hex digits.
package com.tencent.mobileqq.mqsafeedit;

public class MD5 {
    public static String toMD5(String text) {
        return com.tencent.qphone.base.util.MD5.toMD5(text);
    }
}
