// Plain stand-in for the host messenger's class of this name: a byte count for display.
package com.tencent.mobileqq.utils;

import java.util.Locale;

public class FileSizeFormat {
    public static String format(long size) {
        if (size < 1024L) {
            return size + "B";
        }
        if (size < 1024L * 1024L) {
            return String.format(Locale.ROOT, "%.2fKB", size / 1024.0);
        }
        if (size < 1024L * 1024L * 1024L) {
            return String.format(Locale.ROOT, "%.2fMB", size / (1024.0 * 1024.0));
        }
        return String.format(Locale.ROOT, "%.2fGB", size / (1024.0 * 1024.0 * 1024.0));
    }
}
