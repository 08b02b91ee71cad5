// Plain stand-in for the host messenger's class of this name: the items (id, title) of a context
// menu, shown by BubbleContextMenu.
package com.tencent.mobileqq.utils.dialogutils;

import java.util.ArrayList;

public class QQCustomMenu {

    private final ArrayList<Integer> ids = new ArrayList<Integer>();
    private final ArrayList<String> titles = new ArrayList<String>();

    public void a(int id, String title) {
        ids.add(id);
        titles.add(title);
    }

    public int size() {
        return ids.size();
    }

    public int getId(int index) {
        return ids.get(index);
    }

    public String getTitle(int index) {
        return titles.get(index);
    }
}
