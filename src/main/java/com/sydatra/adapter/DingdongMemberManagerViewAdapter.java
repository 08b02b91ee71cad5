/*
 * Shows member manager items under letter headers, with header rows sharing one position space
 * with member rows. After every setItems and every successful removeItem, regroupItems rebuilds
 * the letter-to-items map, the sorted header offsets and the matching letters. getCount, getItem,
 * isSectionPosition and setSectionTitle read those arrays, the last three through binary search. A
 * position found in sectionOffsets is a header; any other position belongs to the section whose
 * header comes before it. Holder taps go to an internal listener built around this adapter.
 */
package com.sydatra.adapter;

import com.sydatra.R;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.sydatra.activity.DingdongBaseActivity;
import com.tencent.mobileqq.widget.PinnedDividerListView;
import com.tencent.widget.SingleLineTextView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;

import unnamed.MemberManagerClickListener;

public class DingdongMemberManagerViewAdapter extends PinnedDividerListView.DividerAdapter
{
	public static interface OnDeleteBtnClickListener
	{
		public void onDeleteClick(int position);
	}
	
	protected List<DingdongMemberManagerAdapterItem> items = new ArrayList<DingdongMemberManagerAdapterItem>();
	/**
	 * Maps each letter to its items in display order, A to Z and then "#"; regroupItems rebuilds
	 * it.
	 */
	protected LinkedHashMap<String, List<DingdongMemberManagerAdapterItem>> sectionMap = new LinkedHashMap<String, List<DingdongMemberManagerAdapterItem>>();
	public OnDeleteBtnClickListener deleteListener;
	private DingdongMemberManagerAdapterViewHolder.OnClickListener holderClickListener = new MemberManagerClickListener(this);
	private DingdongMemberManagerAdapterViewHolder selectedHolder;
	protected DingdongBaseActivity activity;
	/**
	 * Header position of each section in ascending order; sectionLetters holds the letter at the
	 * same index. Both stay empty until items are set.
	 */
	protected int[] sectionOffsets = new int[0];
	protected String[] sectionLetters = new String[0];
	
	public DingdongMemberManagerViewAdapter(DingdongBaseActivity activity)
	{
		this.activity = activity;
	}

	// Accessors used by the listener classes in the unnamed package
	public static DingdongMemberManagerAdapterViewHolder getSelectedHolder(DingdongMemberManagerViewAdapter adapter)
	{
		return adapter.selectedHolder;
	}

	public static void setSelectedHolder(DingdongMemberManagerViewAdapter adapter, DingdongMemberManagerAdapterViewHolder holder)
	{
		adapter.selectedHolder = holder;
	}
	
	public void setDeleteListener(OnDeleteBtnClickListener deleteListener)
	{
		this.deleteListener = deleteListener;
	}
	
	/**
	 * Keeps the caller's list and regroups at once, so counts and positions match the new data
	 * before the list redraws.
	 */
	public void setItems(List<DingdongMemberManagerAdapterItem> items)
	{
		this.items = items;
		this.regroupItems();
		this.notifyDataSetChanged();
	}
	
	public void removeItem(DingdongMemberManagerAdapterItem item)
	{
		if (this.items.remove(item))
		{
			this.regroupItems();
			this.notifyDataSetChanged();
		}
	}
	
	public List<DingdongMemberManagerAdapterItem> getItems()
	{
		return this.items;
	}
	
	/**
	 * Only header positions get a title: the letter plus a formatted member count, so the header
	 * for B with 3 members gets B followed by the resource string filled with 3.
	 */
	public void setSectionTitle(View sectionView, int position)
	{
		int binarySearchResult = Arrays.binarySearch(this.sectionOffsets, position);
		
		if ((binarySearchResult >= 0) && (binarySearchResult < this.sectionLetters.length))
		{
			String title = this.sectionLetters[binarySearchResult];
			List<DingdongMemberManagerAdapterItem> sectionItems = this.sectionMap.get(this.sectionLetters[binarySearchResult]);
			
			if ((null != sectionItems) && (sectionItems.size() > 0))
				title += this.activity.getString(R.string.dingdong_member_manager_letter_count, sectionItems.size());
			
			if (sectionView instanceof SingleLineTextView)
				((SingleLineTextView)sectionView).setText(title);
			else if (sectionView instanceof TextView)
				((TextView)sectionView).setText(title);
		}
	}
	
	public int getSectionLayoutRes()
	{
		return R.layout.dingdong_member_manager_section;
	}
	
	public boolean isSectionPosition(int position)
	{
		return (Arrays.binarySearch(this.sectionOffsets, position) >= 0);
	}

	@Override
	public int getCount()
	{
		int result = 0;
		
		if (this.sectionOffsets.length != 0)
		{
			// The last header offset, plus that section's size, plus one for the header itself.
			// With A holding 2 and B holding 3, offsets are [0, 3] and the count is 3 + 3 + 1 = 7.
			result = this.sectionOffsets[this.sectionOffsets.length - 1] + this.sectionMap.get(this.sectionLetters[this.sectionLetters.length - 1]).size() + 1;
		}
		
		return result;
	}

	@Override
	public Object getItem(int position)
	{
		DingdongMemberManagerAdapterItem result = null;
		// A miss returns -(insertion point) - 1, and the next line turns that into the index of
		// the preceding header. With offsets [0, 3], position 5 returns -3, offset becomes 1
		// (section B) and the item index is 5 - 3 - 1 = 1. Header positions return null.
		int binarySearchResult = Arrays.binarySearch(this.sectionOffsets, position);
		
		if (binarySearchResult < 0)
		{
			int offset = -(binarySearchResult + 1) - 1;
			String sectionTitle = this.sectionLetters[offset];
			
			List<DingdongMemberManagerAdapterItem> list = this.sectionMap.get(sectionTitle);
			result = list.get(position - this.sectionOffsets[offset] - 1);
		}
		
		return result;
	}
	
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
		
		holder.setPosition(position); // 修改数据源对应的position
		DingdongMemberManagerAdapterItem item = (DingdongMemberManagerAdapterItem)this.getItem(position);
		
		// A null item means a header position: the member content is hidden and the header text
		// shows the section title.
		if (null != item)
		{
			holder.headerText.setVisibility(View.GONE);
			
			holder.slidableLayout.setVisibility(View.VISIBLE);
			holder.nameText.setText(item.name);
			holder.headImage.setUin(item.uin);
		}
		else
		{	
			// sectionView
			holder.slidableLayout.setVisibility(View.GONE);
			holder.headerText.setVisibility(View.VISIBLE);
			this.setSectionTitle(holder.headerText, position);
		}
		return convertView;
	}
	
	/**
	 * Returns the header position of the section with that letter, or -1 when no such section
	 * exists.
	 */
	public int positionForSection(String letter)
	{
		int index = -1;
		
		if (null != this.sectionLetters)
		{
			final int COUNT = this.sectionLetters.length;
			
			for (int i = 0; i < COUNT; i++)
			{
				if (this.sectionLetters[i].equals(letter))
				{
					index = i;
					break;
				}
			}
			
			return (index >= 0) ? this.sectionOffsets[index] : -1;
		}
		
		return -1;
	}
	
	/**
	 * Groups items by the first character of pinyin. Sections are then ordered A to Z with
	 * "#" last, and offsets are computed in that order.
	 */
	private void regroupItems()
	{
		this.sectionMap.clear();
		
		for (DingdongMemberManagerAdapterItem item : this.items)
		{
			String sectionTitle;
			
			if (TextUtils.isEmpty(item.pinyin))
			{
				sectionTitle = "#";
			}
			else
			{
				sectionTitle = item.pinyin.substring(0, 1);
			}
			
			// Only ASCII letters get their own uppercase section; digits, symbols and other
			// characters go under "#".
			char upper = sectionTitle.charAt(0);
			
			if ((('A' <= upper) && (upper <= 'Z')) || (('a' <= upper) && (upper <= 'z')))
			{
				sectionTitle = sectionTitle.toUpperCase();
			}
			else
			{
				sectionTitle = "#";
			}
			
			if (this.sectionMap.get(sectionTitle) == null)
				this.sectionMap.put(sectionTitle, new ArrayList<DingdongMemberManagerAdapterItem>());
			
			this.sectionMap.get(sectionTitle).add(item);
		}
		
		// 重新按字母序重排section
		
		LinkedHashMap<String, List<DingdongMemberManagerAdapterItem>> tempMap = this.sectionMap;
		this.sectionMap = new LinkedHashMap<String, List<DingdongMemberManagerAdapterItem>>();
		
		for (char ch = 'A'; ch <= 'Z'; ch++)
		{
			if (null != tempMap.get(String.valueOf(ch)))
			{
				this.sectionMap.put(String.valueOf(ch), tempMap.get(String.valueOf(ch)));
			}
		}
		
		if (null != tempMap.get("#"))
			this.sectionMap.put("#", tempMap.get("#"));
		
		// Clearing the old map leaves the lists intact, since the new map now holds them.
		tempMap.clear();
		
		// 初始化分组的偏移数组
		
		this.sectionOffsets = new int[this.sectionMap.keySet().size()];
		this.sectionLetters = new String[this.sectionOffsets.length];
		
		if (this.sectionOffsets.length != 0)
		{
			Iterator<String> iterator = this.sectionMap.keySet().iterator();
			this.sectionOffsets[0] = 0;
			
			for (int i = 1; i < this.sectionOffsets.length; i++)
			{
				// Each header comes after the previous header, its items and one slot. The
				// iterator runs one key behind i, so with A holding 2 items, offset[1] = 0 + 2 + 1
				// = 3. The sectionOffsets[i] on the right is still 0 from the new array.
				this.sectionOffsets[i] = this.sectionOffsets[i] + this.sectionOffsets[i - 1] + this.sectionMap.get(iterator.next()).size() + 1;
			}
			
			iterator = this.sectionMap.keySet().iterator();
			int index = 0;
			while (iterator.hasNext())
			{
				this.sectionLetters[index++] = iterator.next();
			}
		}
	}
}
