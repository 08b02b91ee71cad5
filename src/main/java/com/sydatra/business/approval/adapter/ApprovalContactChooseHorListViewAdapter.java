/*
 * Backs a horizontal row of approvers laid out as contact, arrow, contact and so on, which may end
 * with an arrow and a "+" item whose name carries the next approver number. addContactItem appends
 * that arrow-and-add pair. removeItem and removeItemByUin take a contact out together with a
 * neighbouring arrow through removeItemAt, which then renumbers the add item in
 * refreshContactNumbers. getView inflates one of three layouts by item type and keeps child views
 * in a ViewHolder tag; icons share one click listener and carry their Item in the view tag. String
 * lookups and inflation go through the activity, which release clears.
 */
package com.sydatra.business.approval.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.sydatra.R;
import com.sydatra.adapter.DingdongBaseAdapter;
import com.sydatra.business.approval.activity.ApprovalBaseActivity;
import com.sydatra.widget.DingdongHeadImageView;

import java.util.ArrayList;
import java.util.List;

import unnamed.ContactChooseHorClickListener;

public class ApprovalContactChooseHorListViewAdapter extends DingdongBaseAdapter
{
	// 审批人列表形式：+ 张三 | 李四 | 王五
    static public final int ITEM_TYPE_ADD = 1;
    static public final int ITEM_TYPE_CONTACT = 2;
    static public final int ITEM_TYPE_ARROW_ALT = 3;

    /**
     * These tags serve as the uins of the add and arrow items, so removeItemByUin with "add" or
     * "arrow" can match them as well.
     */
    static public final String ADD_TAG = "add";
    static public final String ARROW_TAG =  "arrow";

    static final int VIEW_TYPE_COUNT = 3;

    private List<Item> items = new ArrayList<Item>();
    private View.OnClickListener clickListener = new ContactChooseHorClickListener(this);

    static public interface onItemClickListener
    {
        void onItemClick(Item item);
    }

    private ApprovalBaseActivity activity;
    private onItemClickListener itemClickListener;

    public onItemClickListener getItemClickListener()
    {
        return itemClickListener;
    }

    public ApprovalContactChooseHorListViewAdapter(ApprovalBaseActivity activity, onItemClickListener onitemClicklistener)
    {
        this.activity = activity;
        itemClickListener = onitemClicklistener;
    }

    /**
     * 列表项Item
     */
    public static class Item
    {
        public String uin;
        public String name;
        public String extra;
        public int level;
        public int type; // 类型，头像还是 +
        public int index;
    };

    /** 创建 + 项 */
    static public Item createAddItem(String name)
    {
        Item item = new Item();
        item.uin = ADD_TAG;    // 固定项
        item.type = ITEM_TYPE_ADD;
        item.name = name;
        return item;
    }

    /** 创建箭头项 */
    static public Item createArrowItem()
    {
        Item item = new Item();
        item.uin = ARROW_TAG;
        item.type = ITEM_TYPE_ARROW_ALT;
        return item;
    }

    /** 创建联系人项 */
    static public Item createContactItem(String uin, String name, int index, String extra, int level)
    {
        Item item = new Item();
        item.uin = uin;
        item.name = name;
        item.type = ITEM_TYPE_CONTACT;
        item.index = index;
        item.extra = extra;
        item.level = level;
        return item;
    }

    /** 设置列表项 */
    public void setItems(List<Item> itms)
    {
        // The elements are copied into the adapter's own list as a full replace. The add item's
        // name is not renumbered here; it keeps whatever name the caller gave it.
        items.clear();
        items.addAll(itms);
        this.notifyDataSetChanged();
    }

    @Override
    public int getCount()
    {
        return items.size();
    }

    @Override
    public Object getItem(int position)
    {
        return items.get(position);
    }

    @Override
    public long getItemId(int position)
    {
        // Ids are positions, so they shift whenever items are removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        View view = null;
        ViewHolder viewHolder = null;

        // Types 1 to 3 are all below getViewTypeCount's 4 and choose the layout below.
        int type = getItemViewType(position);
        if (convertView == null)
        {
            viewHolder = new ViewHolder();

            switch(type)
            {
                case ITEM_TYPE_ADD:	// + 项
                {
                    view = activity.getLayoutInflater().inflate(R.layout.approval_approver_hor_view_add_item, null);

                    viewHolder.iconView = (ImageView) view.findViewById(R.id.icon);
                    viewHolder.nameView = (TextView) view.findViewById(R.id.name);
                    viewHolder.iconView.setOnClickListener(clickListener);
                    // Binding later sets this view's description again to "审批人" plus the name,
                    // because that step runs for every non-arrow item.
                    view.setContentDescription("添加审批人");
                    break;
                }
                case ITEM_TYPE_CONTACT: // 联系人项
                {
                    view = activity.getLayoutInflater().inflate(R.layout.approval_approver_hor_view_item, null);

                    viewHolder.iconView = (ImageView) view.findViewById(R.id.icon);
                    viewHolder.nameView = (TextView) view.findViewById(R.id.name);
                    viewHolder.stateView = (TextView)view.findViewById(R.id.state);
                    viewHolder.cuibanButton = (Button)view.findViewById(R.id.cuiban);

                    viewHolder.iconView.setOnClickListener(clickListener);

                    // In this row, contact cells always hide the state text and the cuiban button.
                    viewHolder.stateView.setVisibility(View.GONE);
                    viewHolder.cuibanButton.setVisibility(View.GONE);
                    break;
                }
                case ITEM_TYPE_ARROW_ALT:	// 箭头项
                {
                    view = activity.getLayoutInflater().inflate(R.layout.approval_approver_hor_arrow_item, null);
                    break;
                }
            }

            // A type without a layout leaves view null, and getView then returns null instead of a
            // view.
            if (view != null)
            {
                view.setTag(viewHolder);
            }
            else
            {
                return null;
            }
        }
        else
        {
            view = convertView;
            viewHolder = (ViewHolder)view.getTag();
        }

        Item item = (Item)getItem(position);
        // The arrow holder has no child views, so arrow items skip binding. Add items get a name
        // and a tag but no head image.
        if(item != null && ITEM_TYPE_ARROW_ALT != item.type)
        {
            if (ITEM_TYPE_CONTACT == item.type)
            {
                DingdongHeadImageView headView = (DingdongHeadImageView)viewHolder.iconView;
                headView.setUin(item.uin);
            }
            viewHolder.nameView.setText(item.name);
            viewHolder.nameView.setContentDescription(item.name);
            viewHolder.iconView.setTag(item);

            view.setContentDescription("审批人"+ item.name);
        }

        return view;
    }

    @Override
    public int getViewTypeCount()
    {
        // Types run from 1 to 3 and each must be below the count, so the count is the largest type
        // plus one: 3 + 1 = 4.
        return ITEM_TYPE_ARROW_ALT + 1;
    }

    @Override
    public int getItemViewType(int position)
    {
        Item fpd = (Item)getItem(position);
        return fpd.type;
    }

    public List<Item> getItems()
    {
        return items;
    }

    public void removeItem(Item item)
    {
        if(items != null)
        {
            // indexOf uses Item's default identity equality, so only that same object is found.
            // Not found gives -1, which removeItemAt ignores.
            int index = items.indexOf(item);
            removeItemAt(index);
        }
    }

    /**
     * Removes a contact with one arrow so the row keeps alternating. For [A, →, B, →, +] and index
     * 2, it drops B and then the arrow at 1, giving [A, →, +]. At index 0 the following arrow goes
     * first and then the contact, so [A, →, B] becomes [B]. Index 1, negative indexes, and a lone
     * item at 0 change nothing.
     */
    private void removeItemAt(int index)
    {
        if (index >= 2)
        {
            items.remove(index);
            // After the removal at index, the arrow that preceded it is still at index-1.
            items.remove(index-1);
            refreshContactNumbers();
        }
        else
        {
            if (index == 0 && items.size() > 1)
            {
                // Removing index+1 first leaves the contact at index. The reverse order would
                // shift the arrow down to index and remove the wrong element.
                items.remove(index+1);
                items.remove(index);
                refreshContactNumbers();
            }
        }
    }

    public void removeItemByUin(String uin)
    {
        // A linear scan for the first uin match ignoring case; uin must be non-null. If nothing
        // matches, foundIt stays false and the end-of-loop index, which equals the size, is never
        // used.
        int itemCount = items.size();
        boolean foundIt = false;
        int itemIdx = 0;
        for (itemIdx = 0; itemIdx < itemCount; itemIdx++)
        {
            Item item = items.get(itemIdx);
            if (uin.equalsIgnoreCase(item.uin))
            {
                foundIt = true;
                break;
            }
        }
        if (foundIt)
        {
            removeItemAt(itemIdx);
        }
    }

    /**
     * maxLength caps the number of contact items. For [A, →, B] with maxLength 3, the count is 2
     * and 2 < 3, so an arrow plus an add item named with the approval-contact string and "3" are
     * appended. With 3 contacts nothing is added. An empty list gets [arrow, add] with suffix 1.
     */
    public void addContactItem(int maxLength)
    {
        Item replaceAddItem = createAddItem("");
        int size = items.size();
        int entryCount = 0;
        // 最后一项已是 + 项时不再添加
        if (0 != size && ITEM_TYPE_ADD == items.get(size-1).type) {
            return;
        }

        // 找出联系人项的个数
        for (Item item : items) {
            if (ITEM_TYPE_CONTACT == item.type) {++entryCount;}
        }

        // 只有审批人数目小于最大值的时候才添加审批人
        if (entryCount < maxLength) {
            List<Item> addItemList = new ArrayList<Item>();
            // The arrow is added before the add item so the row keeps alternating contacts and
            // separators.
            addItemList.add(createArrowItem());
            replaceAddItem.name = activity.getResources().getString(R.string.appro_approval_contact) + String.valueOf(entryCount + 1);
            addItemList.add(replaceAddItem);
            items.addAll(addItemList);
            this.notifyDataSetChanged();
        }
    }

    /**
     * Relabels the add item so its number is one past the contact count: [A, →, +] gives suffix 2.
     * Without an add item, nothing is relabelled.
     */
    private void refreshContactNumbers() {
        int entrySeq = 0; // 当前联系人个数，用于审批栏下标
        Item addItem = null;

        for (Item item : items) {
            if (ITEM_TYPE_CONTACT == item.type) {
                ++entrySeq;
            } else if (ITEM_TYPE_ADD == item.type) {
                addItem = item;
            }
        }

        if (addItem != null) {
            addItem.name = activity.getResources().getString(R.string.appro_approval_contact) + String.valueOf(entrySeq + 1);
        }
        // This notifies even when there is no add item, so every removal made by removeItemAt is
        // redrawn.
        this.notifyDataSetChanged();
    }

    @Override
    public void release()
    {
        activity = null;
    }

    /**
     * stateView and cuibanButton are filled only for contact items and stay null in add-item
     * holders.
     */
    class ViewHolder
    {
        public ImageView iconView;
        public TextView nameView;
        public TextView stateView;
        public Button cuibanButton;
    }
}
