/*
 * Feeds a member grid with two kinds of rows: one add entry (type 0, uin "0") and member entries
 * (type 1) shown with an avatar and a name. setMembers replaces the whole list. Each bind stores
 * the item on the avatar view, and all avatars share one click listener built around this adapter;
 * getItemClickListener exposes the external listener. release drops the activity reference, so
 * getView must not run after it.
 */
package com.sydatra.adapter;

import com.sydatra.R;
import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.sydatra.activity.DingdongBaseActivity;
import com.sydatra.widget.DingdongHeadImageView;
import com.tencent.widget.SingleLineTextView;

import java.util.ArrayList;

import unnamed.MemberGridClickListener;

public class DingdongMemberGridViewAdapter extends DingdongBaseAdapter
{
	/**
	 * Placeholder uin that marks the add entry; getView skips the avatar and name for it, and
	 * getItemId parses it to 0.
	 */
	public static final String ADD_UIN = "0";
	
	public static interface onItemClickListener
	{
		public void onItemClick(Item item);
	}
	
	public static class Item
	{
		public String uin;
		public String name;
		public int type; // 0: 添加成员；1：普通成员
	}
	
	public static final int TYPE_ADD = 0;
	public static final int TYPE_MEMBER = 1;
	
	/**
	 * Matches TYPE_ADD and TYPE_MEMBER; every item type must be 0 or 1 for view recycling to work.
	 */
	private static final int VIEW_TYPE_COUNT = 2; // 支持类型总数
	
	private final ArrayList<Item> members = new ArrayList<Item>();
	private View.OnClickListener clickListener = new MemberGridClickListener(this);
	protected DingdongBaseActivity activity;
	private onItemClickListener itemClickListener;
	
	public DingdongMemberGridViewAdapter(Activity activity, onItemClickListener itemClickListener)
	{
		this.activity = (DingdongBaseActivity)activity;
		this.itemClickListener = itemClickListener;
	}
	
	/**
	 * Static accessor to the external listener, which is otherwise private.
	 */
	public static onItemClickListener getItemClickListener(DingdongMemberGridViewAdapter adapter)
	{
		return adapter.itemClickListener;
	}

	public static Item newAddItem()
	{
		Item item = new Item();
		
		item.uin = ADD_UIN;
		item.type = TYPE_ADD;
		
		return item;
	}
	
	public static Item newMemberItem(String uin, String name)
	{
		Item item = new Item();
		
		item.uin = uin;
		item.name = name;
		item.type = TYPE_MEMBER;
		
		return item;
	}
	
	/**
	 * Copies the entries into the adapter's own list, so later changes to the argument are not
	 * seen.
	 */
	public void setMembers(ArrayList<Item> list)
	{
		this.members.clear();
		this.members.addAll(list);
		this.notifyDataSetChanged();
	}
	
	public ArrayList<Item> getMembers()
	{
		return this.members;
	}
	
	public String joinUins(char c)
	{
		StringBuilder builder = new StringBuilder();
		int count = this.getCount();
		
		// An empty grid yields an empty string.
		if (count > 0)
		{
			builder.append(this.members.get(0).uin);
			
			for (int i = 1; i < (count - 1); i++)
			{
				Item item = this.members.get(i);
				builder.append(c).append(item.uin);
			}
		}
		
		return builder.toString();
	}
	
	@Override
	public int getCount()
	{
		return this.members.size();
	}
	
	@Override
	public long getItemId(int position)
	{
		Item member = this.members.get(position);
		
		// Parses the uin as a long, so every uin must be numeric; the add entry yields 0.
		return (null != member) ? Long.valueOf(member.uin) : 0;
	}
	
	@Override
	public Object getItem(int position)
	{
		return this.members.get(position);
	}
	
	@Override
	public int getItemViewType(int position)
	{
		Item member = (Item)this.getItem(position);
		
		return member.type;
	}

	@Override
	public int getViewTypeCount()
	{
		return VIEW_TYPE_COUNT;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{
		ViewHolder holder;
		final int type = this.getItemViewType(position);
		
		if (convertView == null)
		{
			// Inflates the layout for the row's type; because getItemViewType separates the types,
			// a recycled view always matches its row's type.
			switch (type)
			{
				case TYPE_ADD:
				{
					convertView = this.activity.getLayoutInflater().inflate(R.layout.dingdong_invitemember_gridview_item_add, null);
					break;
				}
				case TYPE_MEMBER:
				{
					convertView = this.activity.getLayoutInflater().inflate(R.layout.dingdong_invitemember_gridview_item_normal, null);
					break;
				}
			}
			
			holder = new ViewHolder();
			
			holder.avatar = (ImageView)convertView.findViewById(R.id.dingdong_grid_item_avatar);
			holder.nameText = (SingleLineTextView)convertView.findViewById(R.id.dingdong_grid_item_name);
			
			convertView.setTag(holder);
			
			// The shared listener is attached once per new view, and the bound item is put on the
			// avatar's tag on every bind.
			holder.avatar.setOnClickListener(this.clickListener);
		}
		else
		{
			holder = (ViewHolder)convertView.getTag();
		}
		
		Item item = (Item)this.getItem(position);
		
		if (null != item)
		{
			// Add entries skip the avatar and name binding.
			if (!ADD_UIN.equals(item.uin))
			{
				((DingdongHeadImageView)holder.avatar).setUin(item.uin);
				holder.nameText.setText(item.name);
				holder.nameText.setContentDescription(item.name);
			}
			
			holder.avatar.setTag(item);
		}
		
		return convertView;
	}
	
	public class ViewHolder
	{
		public ImageView avatar;
		public SingleLineTextView nameText;
	}
	
	@Override
	public void release()
	{
		this.activity = null;
	}
}
