// Plain stand-in for the host messenger's class of this name: facts about a local file.
package com.tencent.mobileqq.filemanager.util;

import android.util.Log;

import java.io.File;
import java.util.Locale;

public class FileManagerUtil {
    public static final int FILE_TYPE_PICTURE = 0;
    public static final int FILE_TYPE_MEDIA = 1;
    public static final int FILE_TYPE_DOC = 3;
    public static final int FILE_TYPE_OTHER = 11;

    /** 0 when the file is there and readable, -1 otherwise. */
    public static int getFileStatus(String localPath) {
        File file = new File(localPath);
        return file.isFile() && file.canRead() ? 0 : -1;
    }

    /** The kind of file, from its suffix. */
    public static int getFileType(String localPath) {
        String suffix = FileUtil.getFileSuffix(localPath).toLowerCase(Locale.ROOT);
        if (suffix.matches("\\.(jpg|jpeg|png|gif|bmp|webp)")) {
            return FILE_TYPE_PICTURE;
        }
        if (suffix.matches("\\.(mp3|wav|amr|mp4|3gp|avi|mov|mkv)")) {
            return FILE_TYPE_MEDIA;
        }
        if (suffix.matches("\\.(doc|docx|xls|xlsx|ppt|pptx|pdf|txt)")) {
            return FILE_TYPE_DOC;
        }
        return FILE_TYPE_OTHER;
    }

    public static String getFileDisplayName(String localPath) {
        return new File(localPath).getName();
    }

    public static void handleException() {
        Log.w("FileManagerUtil", "exception handled", new Throwable());
    }
}
