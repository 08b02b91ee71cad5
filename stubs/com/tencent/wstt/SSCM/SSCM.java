// Plain stand-in for the host messenger's class of this name: picks the size of the next upload
// fragment. a() starts a transfer, b() ends it; a(context, ...) gives the suggested size, cut
// to what is left of the file.
package com.tencent.wstt.SSCM;

import android.content.Context;

public class SSCM {
    private long startTime;

    public void a() {
        startTime = System.currentTimeMillis();
    }

    public void b() {
        startTime = 0L;
    }

    public int a(Context context, long fileSize, long offset, int suggested) {
        long left = fileSize - offset;
        if (left <= 0L || left >= suggested) {
            return suggested;
        }
        return (int) left;
    }
}
