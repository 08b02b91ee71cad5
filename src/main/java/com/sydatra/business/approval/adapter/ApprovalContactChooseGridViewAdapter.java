/*
 * Backs a grid made of one "+" cell and contact cells, each built from an Item record. Callers
 * fill the list through the static factories and then setItems, addItem or one of the remove
 * methods, and each of these ends in notifyDataSetChanged so the grid redraws. getView inflates
 * one of two layouts by item type and reuses recycled views through a ViewHolder tag. It also
 * stores the bound Item in the icon's tag for the shared click listener. release clears the
 * activity, which getView needs to inflate new cells.
 */
package com.sydatra.business.approval.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.sydatra.R;
import com.sydatra.adapter.DingdongBaseAdapter;
import com.sydatra.business.approval.activity.ApprovalBaseActivity;
import com.sydatra.widget.DingdongHeadImageView;

import java.util.ArrayList;
import java.util.Iterator;

import unnamed.ContactChooseGridClickListener;

public class ApprovalContactChooseGridViewAdapter extends DingdongBaseAdapter
{
	// 知会人列表形式：+ 张三 李四
    // Item 类型定义
    static final public int TYPE_ADD = 0;
    static final public int TYPE_CONTACT = 1;
    private static final int TYPE_OTHER = 2;

    //Item uin 标签
    static final public String DEFAULT_UIN = "0"; // "+"按钮的ID
    
    private final ArrayList<Item> items = new ArrayList<Item>();
    /**
     * One listener instance serves every icon. getView attaches it to each newly inflated icon and
     * sets that icon's tag to the Item it currently shows.
     */
    private View.OnClickListener clickListener = new ContactChooseGridClickListener(this);

    static public interface onItemClickListener
    {
        void onItemClick(Item item);
    }

    protected ApprovalBaseActivity activity;
    private onItemClickListener itemClickListener;

    public onItemClickListener getItemClickListener()
    {
        return itemClickListener;
    }

    public ApprovalContactChooseGridViewAdapter(ApprovalBaseActivity activity, onItemClickListener onitemClicklistener)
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
        public int type; // 类型，头像还是 +
        public int index;
    };

    /**
     * 创建 + 项
     */
    static public Item createAddItem(String name)
    {
        Item item = new Item();
        item.uin = DEFAULT_UIN;    // 固定项
        item.type = TYPE_ADD;
        item.name = name;
        return item;
    }

    /**
     * 创建联系人项
     */
    static public Item createContactItem(String uin, String name, int index, String extra)
    {
        Item item = new Item();
        item.uin = uin;
        item.name = name;
        item.type = TYPE_CONTACT;
        item.index = index;
        item.extra = extra;
        return item;
    }

    /** 设置列表项 */
    public void setItems(ArrayList<Item> itms)
    {
        // Clearing first makes this a full replace. The argument must not be the list returned by
        // getItems, or it would be emptied before addAll reads it.
        items.clear();
        items.addAll(itms);
        this.notifyDataSetChanged();
    }

    /** 新加列表项 */
    public void addItem(Item item)
    {
        items.add(item);
        this.notifyDataSetChanged();
    }

    /**
     * Returns the live list, not a copy. Changes made through it are not followed by
     * notifyDataSetChanged, so the caller must trigger the redraw.
     */
    public ArrayList<Item> getItems()
    {
        return items;
    }

    public void removeItem(Item item)
    {
        if(items != null)
        {
            items.remove(item);
            this.notifyDataSetChanged();
        }
    }

    /**
     * Removes only the first item whose uin matches ignoring case. uin must be non-null because
     * equalsIgnoreCase is called on it. With no match, the list and the grid are left untouched.
     */
    public void removeItemByUin(String uin)
    {
        if(items != null)
        {
            Item removeItem = null;
            Iterator<Item> iterator = items.iterator();
            while(iterator.hasNext())
            {
                Item item = iterator.next();
				if (uin.equalsIgnoreCase(item.uin))
				{
					removeItem = item;
					break;
				}
            }
			if (removeItem != null)
			{
				items.remove(removeItem);
				this.notifyDataSetChanged();
			}
        }
    }

    @Override
    public int getCount()
    {
        return items.size();
    }

    @Override
    public long getItemId(int position)
    {
        Item item = items.get(position);

        // uin must be a decimal number for Long.valueOf: the add cell's "0" gives id 0 and "10001"
        // gives 10001. A non-numeric uin throws NumberFormatException.
        if(item != null)
            return Long.valueOf(item.uin).longValue();

        return 0L;
    }

    @Override
    public Object getItem(int position)
    {
        return items.get(position);
    }

    @Override
    public int getItemViewType(int position)
    {
        Item fpd = (Item)getItem(position);
        return fpd.type;
    }

    @Override
    public int getViewTypeCount()
    {
        // ListView requires every value from getItemViewType to be below this count, so only
        // TYPE_ADD (0) and TYPE_CONTACT (1) items can be shown.
        return 2; // 类型个数为2
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        View useView = null;
        ViewHolder viewHolder = null;

        int type = getItemViewType(position);
        if (convertView == null)
        {
            // Only the two listed types have a layout here. Any other type leaves useView null
            // before the holder lookups below.
            switch(type)
            {
                case TYPE_ADD:
                {
                    useView = activity.getLayoutInflater().inflate(R.layout.approval_notifier_hor_view_add_item, null);
                    break;
                }
                case TYPE_CONTACT:
                {
                    useView = activity.getLayoutInflater().inflate(R.layout.approval_notifier_hor_view_item, null);
                    break;
                }
            }
            viewHolder = new ViewHolder();
            viewHolder.iconView = (ImageView) useView.findViewById(R.id.icon);
            viewHolder.nameView = (TextView) useView.findViewById(R.id.name);
            useView.setTag(viewHolder);
            viewHolder.iconView.setOnClickListener(clickListener);
        }
        else
        {
            useView = convertView;
            viewHolder = (ViewHolder) useView.getTag();
        }

        Item item = (Item)getItem(position);
        if(item == null)
            return useView;

        // Only contact cells get a head image. The cast needs the contact layout's icon to be a
        // DingdongHeadImageView, while the add layout's icon stays as inflated.
        if (!DEFAULT_UIN.equals(item.uin))
        {
            DingdongHeadImageView headView = (DingdongHeadImageView)viewHolder.iconView;
            headView.setUin(item.uin);
        }

        useView.setContentDescription("知会人" + item.name);
        viewHolder.nameView.setText(item.name);
        // Re-tagging on every bind keeps a recycled icon pointing at the item it shows now, not
        // the one it first held.
        viewHolder.iconView.setTag(item);

        return useView;
    }

    @Override
    public void release()
    {
        activity = null;
    }

    public class ViewHolder
    {
        public ImageView iconView;
        public TextView nameView;
    }
}
