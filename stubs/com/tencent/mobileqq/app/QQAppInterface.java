// Plain stand-in for the host messenger's class of this name: the main process's runtime.
package com.tencent.mobileqq.app;

import com.tencent.common.app.AppInterface;
import com.tencent.common.app.BaseApplicationImpl;

public class QQAppInterface extends AppInterface {
    public QQAppInterface(BaseApplicationImpl application, String processName) {
        super(application, processName);
    }
}
