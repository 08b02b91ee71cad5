package com.sydatra.business.base.adapter;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.sydatra.activity.DingdongBaseActivity;
import com.sydatra.adapter.DingdongBaseAdapter;
import com.sydatra.util.DingdongHelper;
import com.sydatra.widget.DingdongHeadImageView;
import com.tencent.widget.SingleLineTextView;
import com.tencent.widget.XListView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;

public class DingdongDetailViewAdapter extends DingdongBaseAdapter {

    // Own account first, then by positive sort order ascending, then by insertion index
    class ItemComparator implements Comparator {

        public int compare(Object o1, Object o2) {
            return compareItems((Item) o1, (Item) o2);
        }

        /**
         * Never returns 0. Ties on the mapped order fall back to index, which addItem makes
         * distinct for each item. Example: sortOrder 5 against 0 maps the 0 to 0x7ffffffe, so the
         * item with 5 comes first.
         */
        public int compareItems(Item item1, Item item2) {
            int i = -1;
            if (!item1.isSelf && !item2.isSelf) {
                int l;
                int k;
                if (item1.sortOrder > 0) {
                    l = item1.sortOrder;
                } else {
                    // All non-positive sort orders map to the same high value, so they follow the
                    // positive ones and keep insertion order among themselves. A positive order
                    // above 0x7ffffffe still sorts after them.
                    l = 0x7ffffffe;
                }
                if (item2.sortOrder > 0) {
                    k = item2.sortOrder;
                } else {
                    k = 0x7ffffffe;
                }
                if (l == k) {
                    if (item1.index < item2.index) {
                        i = -1;
                    } else {
                        i = 1;
                    }
                } else if (l >= k) {
                    i = 1;
                }
            } else if (item1.isSelf == item2.isSelf) {
                if (item1.index < item2.index) {
                    i = -1;
                } else {
                    i = 1;
                }
            } else if (!item1.isSelf) {
                i = 1;
            }
            return i;
        }
    }

    public class Item {

        public String countText;
        public String displayName;
        public int index;
        public boolean isSelf;
        public int sortOrder;

        public String uin;
    }

    private class ViewHolder {

        public View divider;
        public DingdongHeadImageView headImage;
        public SingleLineTextView titleText;
        public SingleLineTextView detailText;
        public SingleLineTextView statusText;
    }


    private DingdongBaseActivity activity;
    private final ArrayList<Item> items = new ArrayList<Item>();
    private XListView listView;

    public DingdongDetailViewAdapter(DingdongBaseActivity activity, XListView list) {
        this.activity = activity;
        listView = list;
    }

    /**
     * time is both the sort key and the label source. With time <= 0 countText stays null, which
     * countItemsWithLabel and getView treat as unlabelled.
     */
    public Item addItem(String uin, String nickName, int time) {
        Item item = new Item();
        item.uin = uin;
        item.displayName = nickName;
        item.sortOrder = time;
        Object object;
        if (time > 0) {
            object = DingdongHelper.formatTimeRelative(time);
        } else {
            object = null;
        }
        item.countText = (String) object;
        item.isSelf = activity.getAppInterface().getCurrentAccount().equals(uin);
        // index is the list size before adding, so it runs 0, 1, 2... in call order. sortItems
        // reorders the list but leaves index holding the original order.
        item.index = items.size();
        items.add(item);
        return item;
    }

    public int countItemsWithLabel() {
        int j = items.size();
        int i = 0;
        for (int k = 0; k < j; k++) {
            if (!TextUtils.isEmpty((items.get(k)).countText)) {
                i++;
            }
        }
        return i;
    }

    public int getCount() {
        return items.size();
    }

    /**
     * Returns the first item whose uin matches, in the current list order, or null.
     */
    public Item findItem(String uin) {
        Item item;
        Iterator<Item> iterator = items.iterator();
        do {
            if (!iterator.hasNext()) {
                item = null;
                break;
            }
            item = iterator.next();
        } while (!item.uin.equals(uin));
        return item;
    }

    public Object getItem(int num) {
        return items.get(num);
    }

    public long getItemId(int num) {
        return (long) num;
    }

    public View getView(int num, View view, ViewGroup viewgroup) {
        ViewHolder holder;
        if (view == null) {
            view = activity.getLayoutInflater().inflate(2130903393, null);
            holder = new ViewHolder();
            holder.headImage = (DingdongHeadImageView) view.findViewById(2131364011);
            holder.titleText = (SingleLineTextView) view.findViewById(2131364015);
            holder.detailText = (SingleLineTextView) view.findViewById(2131364014);
            holder.statusText = (SingleLineTextView) view.findViewById(2131364013);
            holder.divider = view.findViewById(2131364016);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        Item item = (Item) getItem(num);
        if (item != null) {
            holder.headImage.setUin(item.uin);
            holder.titleText.setText(item.displayName);
            holder.titleText.setContentDescription(item.displayName);
            String statusString;
            // Both branches set visibility, colour and status text, because a recycled row still
            // holds the previous row's state. 8 is GONE.
            if (TextUtils.isEmpty(item.countText)) {
                holder.detailText.setVisibility(8);
                holder.statusText.setTextColor(activity.getResources().getColor(2131297433));
                statusString = activity.getString(2131559169);
            } else {
                holder.detailText.setText(item.countText);
                holder.detailText.setContentDescription(item.countText);
                holder.detailText.setVisibility(0);
                holder.statusText.setTextColor(activity.getResources().getColor(2131297408));
                statusString = activity.getString(2131559168);
            }
            holder.statusText.setText(statusString);
            holder.statusText.setContentDescription(statusString);
        }
        // The last row hides its divider with INVISIBLE (4), which keeps its space. Every other
        // row shows it (0).
        if (1 + num != getCount()) {
            holder.divider.setVisibility(0);
        } else {
            holder.divider.setVisibility(4);
        }
        return view;
    }

    @Override
    public void release() {
        // addItem and getView both dereference activity, so neither may be called after release.
        activity = null;
        listView = null;
    }

    /**
     * With flag false the caller must notify later, or the list keeps showing the old order.
     */
    public void sortItems(boolean flag) {
        Collections.sort(items, new ItemComparator());
        if (flag) {
            notifyDataSetChanged();
        }
    }
}
