// Plain stand-in for the host messenger's class of this name: a PopupWindow that tells a host
// OnDismissListener when it closes.
package com.tencent.widget;

import android.view.View;
import android.widget.PopupWindow;

public class BubblePopupWindow extends PopupWindow {

    /** Told when the popup closes (a); onDismiss is reached from it by default. */
    public interface OnDismissListener {
        default void a() {
            onDismiss();
        }

        default void onDismiss() {
        }
    }

    public BubblePopupWindow(View content, int width, int height) {
        super(content, width, height, true);
    }

    public void setOnDismissListener(OnDismissListener l) {
        super.setOnDismissListener(l == null ? null : new DismissBridge(l));
    }

    static class DismissBridge implements PopupWindow.OnDismissListener {
        final OnDismissListener l;

        DismissBridge(OnDismissListener l) {
            this.l = l;
        }

        public void onDismiss() {
            l.a();
        }
    }
}
