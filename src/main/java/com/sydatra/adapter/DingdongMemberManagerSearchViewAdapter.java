/*
 * Shows member manager rows as a flat list with no section headers, using the same row layout and
 * holder as the sectioned adapter. setItems keeps the list by reference, so removeItem also
 * removes from the caller's list. Holder taps go to an internal listener built around this
 * adapter, and the static accessors read and write the selected holder.
 */
package com.sydatra.adapter;

import com.sydatra.R;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.sydatra.activity.DingdongBaseActivity;

import java.util.ArrayList;
import java.util.List;

import unnamed.MemberManagerSearchClickListener;

public class DingdongMemberManagerSearchViewAdapter extends BaseAdapter
{
	public static interface OnDeleteBtnClickListener
	{
		public void onDeleteClick(int position);
	}
	
	protected List<DingdongMemberManagerAdapterItem> items = new ArrayList<DingdongMemberManagerAdapterItem>();
	public OnDeleteBtnClickListener deleteListener;
	private DingdongMemberManagerAdapterViewHolder.OnClickListener holderClickListener = new MemberManagerSearchClickListener(this);
	/**
	 * The holder last set through setSelectedHolder; null until then.
	 */
	private DingdongMemberManagerAdapterViewHolder selectedHolder;
	protected DingdongBaseActivity activity;
	
	public DingdongMemberManagerSearchViewAdapter(DingdongBaseActivity activity)
	{
		this.activity = activity;
	}

	// Accessors used by the listener classes in the unnamed package
	public static DingdongMemberManagerAdapterViewHolder getSelectedHolder(DingdongMemberManagerSearchViewAdapter adapter)
	{
		return adapter.selectedHolder;
	}

	public static void setSelectedHolder(DingdongMemberManagerSearchViewAdapter adapter, DingdongMemberManagerAdapterViewHolder holder)
	{
		adapter.selectedHolder = holder;
	}
	
	public void setDeleteListener(OnDeleteBtnClickListener deleteListener)
	{
		this.deleteListener = deleteListener;
	}
	
	/**
	 * Keeps the caller's list itself, not a copy.
	 */
	public void setItems(List<DingdongMemberManagerAdapterItem> items)
	{
		this.items = items;
		this.notifyDataSetChanged();
	}
	
	/**
	 * Removes by identity, since the item class does not override equals, and notifies only when
	 * something was removed.
	 */
	public void removeItem(DingdongMemberManagerAdapterItem item)
	{
		if (this.items.remove(item))
		{
			this.notifyDataSetChanged();
		}
	}
	
	@Override
	public int getCount()
	{
		return this.items.size();
	}
	
	@Override
	public Object getItem(int position)
	{
		return this.items.get(position);
	}
	
	/**
	 * Every row reports id 0, so ids do not tell rows apart.
	 */
	@Override
	public long getItemId(int position)
	{
		return 0;
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{
		DingdongMemberManagerAdapterViewHolder holder;
		
		if (null == convertView)
		{
			convertView = this.activity.getLayoutInflater().inflate(R.layout.dingdong_member_manager_listview_item, null);
			holder = new DingdongMemberManagerAdapterViewHolder(convertView, this.holderClickListener);
			convertView.setTag(holder);
		}
		else
		{
			holder = (DingdongMemberManagerAdapterViewHolder)convertView.getTag();
		}
		// Clicks report this position, so it is reset on every bind.
		holder.setPosition(position);
		DingdongMemberManagerAdapterItem item = (DingdongMemberManagerAdapterItem)this.getItem(position);
		
		// Only the slidable content is bound; the name also becomes the content description.
		if (null != item)
		{
			holder.slidableLayout.setVisibility(View.VISIBLE);
			holder.nameText.setText(item.name);
			holder.nameText.setContentDescription(item.name);
			holder.headImage.setUin(item.uin);
		}
		
		return convertView;
	}
}
