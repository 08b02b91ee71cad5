// Plain stand-in for the host messenger's class of this name: shows a custom menu as a row of
// items in a popup under a view. Clicking an item closes the popup and hands the item (its id is
// the menu item's id) to the click listener.
package com.tencent.mobileqq.utils;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.mobileqq.utils.dialogutils.QQCustomMenu;
import com.tencent.widget.BubblePopupWindow;

public class BubbleContextMenu {

    public static BubblePopupWindow a(View anchor, QQCustomMenu menu, View.OnClickListener click,
            BubblePopupWindow.OnDismissListener dismiss) {
        LinearLayout row = new LinearLayout(anchor.getContext());
        BubblePopupWindow popup = new BubblePopupWindow(row, ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        int pad = (int) (10 * anchor.getResources().getDisplayMetrics().density);
        for (int i = 0; i < menu.size(); i++) {
            TextView item = new TextView(anchor.getContext());
            item.setId(menu.getId(i));
            item.setText(menu.getTitle(i));
            item.setPadding(pad, pad, pad, pad);
            item.setOnClickListener(new ItemClick(popup, click));
            row.addView(item);
        }
        popup.setOnDismissListener(dismiss);
        popup.showAsDropDown(anchor);
        return popup;
    }

    static class ItemClick implements View.OnClickListener {
        final BubblePopupWindow popup;
        final View.OnClickListener click;

        ItemClick(BubblePopupWindow popup, View.OnClickListener click) {
            this.popup = popup;
            this.click = click;
        }

        public void onClick(View v) {
            popup.dismiss();
            if (click != null) {
                click.onClick(v);
            }
        }
    }
}
