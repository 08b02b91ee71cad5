// Plain stand-in for the host messenger's class of this name: file name helpers.
package com.tencent.mobileqq.filemanager.util;

import java.io.File;

public class FileUtil {
    /** The suffix of the file name with its dot (".pdf"), or "" when it has none. */
    public static String getFileSuffix(String path) {
        String name = new File(path).getName();
        int dot = name.lastIndexOf('.');
        return dot < 0 ? "" : name.substring(dot);
    }
}
