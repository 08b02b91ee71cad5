// Plain stand-in for the host messenger's class of this name: a start-up step of the host that
// readies the loading of pictures by URL. Here it makes sure the picture cache folder exists.
package com.tencent.mobileqq.startup.step;

import com.tencent.mobileqq.transfile.AbsDownloader;

public class InitUrlDrawable {
    public void step() {
        AbsDownloader.getCacheDir().mkdirs();
    }
}
