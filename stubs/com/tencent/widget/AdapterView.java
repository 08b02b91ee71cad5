// Plain stand-in for the host messenger's class of this name: the type its list views hand to
// their item listeners (here implemented by AbsListView). The listeners' obfuscated method
// names and the descriptive ones the plug-in also implements forward to each other by default.
package com.tencent.widget;

import android.view.View;
import android.widget.Adapter;

public interface AdapterView<T extends Adapter> {

    interface OnItemClickListener {
        default void a(AdapterView<?> parent, View view, int position, long id) {
            onItemClick(parent, view, position, id);
        }

        default void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        }
    }

    interface OnItemLongClickListener {
        default boolean a(AdapterView<?> parent, View view, int position, long id) {
            return onItemLongClick(parent, view, position, id);
        }

        default boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
            return false;
        }
    }
}
