// Plain stand-in for the host messenger's class of this name: where pictures fetched by URL are
// cached on disk (one file per URL, named by the URL's MD5).
package com.tencent.mobileqq.transfile;

import com.tencent.common.app.BaseApplicationImpl;
import com.tencent.qphone.base.util.MD5;

import java.io.File;

public class AbsDownloader {
    public static File getCacheDir() {
        return new File(BaseApplicationImpl.getApplication().getCacheDir(), "url_drawable");
    }

    /** The cache file of the URL. */
    public static File a(String url) {
        return new File(getCacheDir(), MD5.toMD5(url));
    }
}
