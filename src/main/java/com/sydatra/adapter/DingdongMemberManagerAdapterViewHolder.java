/*
 * Holds the views of one member manager row and routes taps on its content area, delete icon and
 * delete label through one internal handler built around the holder. The owning adapter supplies
 * an external listener at construction and updates position on every bind, so a tap is tied to the
 * row's current position. getListener exposes that external listener.
 */
package com.sydatra.adapter;

import com.sydatra.R;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sydatra.widget.DingdongHeadImageView;
import com.sydatra.widget.DingdongSlidableFrameLayout;
import com.tencent.widget.SingleLineTextView;

import unnamed.MemberManagerHolderClickListener;

public class DingdongMemberManagerAdapterViewHolder
{
	public static interface OnClickListener
	{
		public void onItemAction(DingdongMemberManagerAdapterViewHolder holder, int position, int action);
	}
	
	private OnClickListener listener; // 处理外部事件
	private View.OnClickListener clickHandler = new MemberManagerHolderClickListener(this);
	public SingleLineTextView headerText;
	public SingleLineTextView nameText;
	public DingdongHeadImageView headImage;
	public DingdongSlidableFrameLayout slidableLayout;
	public LinearLayout contentLayout;
	public ImageView deleteIcon;
	public TextView deleteLabel;
	public int position;
	
	/**
	 * Only the header title is looked up on the whole row; the other views are looked up inside
	 * the slidable layout, so the row layout must nest them there.
	 */
	public DingdongMemberManagerAdapterViewHolder(View viewHolder, OnClickListener listener)
	{
		this.listener = listener;
		this.headerText = (SingleLineTextView)viewHolder.findViewById(R.id.dingdong_member_manager_sidebar_title);
		this.slidableLayout = (DingdongSlidableFrameLayout)viewHolder.findViewById(R.id.dingdong_member_manager_slidable_layout);
		this.contentLayout = (LinearLayout)this.slidableLayout.findViewById(R.id.dingdong_member_manager_content_layout);
		this.nameText = (SingleLineTextView)this.slidableLayout.findViewById(2131363317);
		this.headImage = (DingdongHeadImageView)this.slidableLayout.findViewById(R.id.dingdong_member_manager_member_image);
		this.deleteIcon = (ImageView)this.slidableLayout.findViewById(R.id.dingdong_member_manager_delete_image);
		this.deleteLabel = (TextView)this.slidableLayout.findViewById(R.id.dingdong_member_manager_delete_text);
		
		this.deleteIcon.setOnClickListener(this.clickHandler);
		this.deleteLabel.setOnClickListener(this.clickHandler);
		this.contentLayout.setOnClickListener(this.clickHandler);
	}
	
	public static OnClickListener getListener(DingdongMemberManagerAdapterViewHolder holder)
	{
		return holder.listener;
	}

	/**
	 * Adapters call this on each bind because a recycled holder moves between positions.
	 */
	public void setPosition(int position)
	{
		this.position = position;
	}
}
