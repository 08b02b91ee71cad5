// Plain stand-in for the host messenger's class of this name: picks the size of the next upload
// fragment: a(context, ...) gives the suggested size, cut to what is left of the file. a() and b()
// mark the start and end of a transfer, which the size here does not depend on.
package com.tencent.wstt.SSCM;

import android.content.Context;

public class SSCM {
    public void a() {
    }

    public void b() {
    }

    public int a(Context context, long fileSize, long offset, int suggested) {
        long left = fileSize - offset;
        if (left <= 0L || left >= suggested) {
            return suggested;
        }
        return (int) left;
    }
}
