// Plain stand-in for the host messenger's class of this name: small I/O helpers.
package com.tencent.biz.common.util;

import java.io.Closeable;
import java.io.IOException;

public class Util {
    public static void closeQuietly(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException ignored) {
                // quietly, as the name says
            }
        }
    }
}
