// Plain stand-in for the host messenger's class of this name: marks an Intent of the main screen
// as one that opens a chat.
package com.tencent.mobileqq.activity.aio;

import android.content.Intent;

public class AIOUtils {
    public static final String KEY_OPEN_AIO = "open_aio";
    public static final String KEY_AIO_FLAGS = "aio_flags";

    public static Intent a(Intent intent, int[] flags) {
        intent.putExtra(KEY_OPEN_AIO, true);
        if (flags != null) {
            intent.putExtra(KEY_AIO_FLAGS, flags);
        }
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        return intent;
    }

    public static Intent setOpenAIOIntent(Intent intent, int[] flags) {
        return a(intent, flags);
    }
}
