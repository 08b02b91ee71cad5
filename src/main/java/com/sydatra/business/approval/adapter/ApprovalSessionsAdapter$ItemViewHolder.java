/*
 * Holds the row views and the approval id and type for one entry in the approval sessions list,
 * bound to the adapter that created it.
 */
package com.sydatra.business.approval.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sydatra.business.approval.widget.ApprovalDisplayNameView;
import com.sydatra.widget.DingdongHeadImageView;

public class ApprovalSessionsAdapter$ItemViewHolder
{
	/**
	 * Public, unlike the view fields, so code outside this package can read the id and type stored
	 * for the row.
	 */
	public long approvalId;
	public int approvalType;
    /**
     * The view fields start null and stay null until code in this package assigns them.
     */
    RelativeLayout baseLayout;
    TextView attachmentLogo;
    RelativeLayout typeWrap;
    TextView simpleInfo;
    TextView typeText;
    DingdongHeadImageView iconView;
    ApprovalDisplayNameView nickView;
    ImageView agreeStateIcon;
    TextView timeText;
    TextView agreeButton;
    TextView refuseButton;
    View spaceView;
    RelativeLayout detailLayout;
    TextView detailInfo;
    TextView time2Text;  
    ApprovalDisplayNameView stateView; 
    RelativeLayout faqiLayout;
	RelativeLayout opLayout;
	/**
	 * Final, so each holder stays bound to one adapter.
	 */
	final ApprovalSessionsAdapter owner;
   
    public ApprovalSessionsAdapter$ItemViewHolder(ApprovalSessionsAdapter adapter)
    {
        this.owner=adapter;
    }
}
