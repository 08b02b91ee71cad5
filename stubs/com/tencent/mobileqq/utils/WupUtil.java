// Plain stand-in for the host messenger's class: frames a protobuf body for the wire as a 4-byte
// big-endian length (the body's plus the 4 bytes) followed by the body, and unframes it.
package com.tencent.mobileqq.utils;

import java.nio.ByteBuffer;
import java.util.Arrays;

public class WupUtil {
    public static byte[] encode(byte[] body) {
        return ByteBuffer.allocate(body.length + 4).putInt(body.length + 4).put(body).array();
    }

    public static byte[] decode(byte[] framed) {
        if (framed == null || framed.length < 4) {
            return new byte[0];
        }
        int length = Math.min(ByteBuffer.wrap(framed).getInt(), framed.length);
        return Arrays.copyOfRange(framed, 4, Math.max(length, 4));
    }
}
