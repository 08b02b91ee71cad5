// Plain stand-in for the host messenger's class of this name: storage paths. The plug-in's
// directories end with a separator, as its callers append file names directly.
package com.tencent.mobileqq.app;

import android.os.Environment;

public class AppConstants {
    public static final String SDCARD_ROOT = Environment.getExternalStorageDirectory().getAbsolutePath();
    public static final String DINGDONG_IMAGE_DIR = SDCARD_ROOT + "/dingdong/image/";
    public static final String DINGDONG_THUMB_DIR = SDCARD_ROOT + "/dingdong/thumb/";
    public static final String DINGDONG_FILE_DIR = SDCARD_ROOT + "/dingdong/file/";
}
