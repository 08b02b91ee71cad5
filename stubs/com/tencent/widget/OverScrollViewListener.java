// Plain stand-in for the host messenger's interface of this name: told by XListView how far its
// over-scroll header is pulled. The obfuscated names and the descriptive ones the plug-in also
// implements forward to each other by default; the list calls a, b, a_2 and c.
package com.tencent.widget;

import android.view.View;

public interface OverScrollViewListener {

    /** The header is partly visible while being pulled. */
    default void a(int type, View header, ListView list) {
        onHeaderPulling(type, header, list);
    }

    default void onHeaderPulling(int type, View header, ListView list) {
        onHeaderPartlyVisible(type, header, list);
    }

    default void onHeaderPartlyVisible(int type, View header, ListView list) {
        onOverScrollStart(type, header, list);
    }

    default void onOverScrollStart(int type, View header, ListView list) {
    }

    /** The header is pulled out completely. */
    default void b(int type, View header, ListView list) {
        onHeaderFullyPulled(type, header, list);
    }

    default void onHeaderFullyPulled(int type, View header, ListView list) {
        onHeaderFullyVisible(type, header, list);
    }

    default void onHeaderFullyVisible(int type, View header, ListView list) {
        onOverScrollUpdate(type, header, list);
    }

    default void onOverScrollUpdate(int type, View header, ListView list) {
    }

    /** The fully pulled header is released; true keeps it shown until the list hides it. */
    default boolean a_2(int type, View header, ListView list) {
        return onHeaderReleased(type, header, list);
    }

    default boolean onHeaderReleased(int type, View header, ListView list) {
        return onOverScrollCheck(type, header, list);
    }

    default boolean onOverScrollCheck(int type, View header, ListView list) {
        return false;
    }

    /** The header has gone back out of sight. */
    default void c(int type, View header, ListView list) {
        onHeaderCancelled(type, header, list);
    }

    default void onHeaderCancelled(int type, View header, ListView list) {
        onHeaderHidden(type, header, list);
    }

    default void onHeaderHidden(int type, View header, ListView list) {
        onOverScrollEnd(type, header, list);
    }

    default void onOverScrollEnd(int type, View header, ListView list) {
    }
}
