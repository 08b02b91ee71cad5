/*
 * Shows the details of a general approval and forwards the user's decisions on it. After the base
 * activity loads the approval, showLoadedContent stores it as an IApproval<ICommon> in approval2.
 * The display overrides read approval2 to fill the attachment list and two text views. Each action
 * override first runs the base behaviour, then passes approval2 to one engine call with a callback
 * built from this activity. For example, onAgreeClicked leads to revokeApproval, and
 * onRefuseRequested leads to commentApproval with the refusal reason.
 */
package com.sydatra.business.approval.activity;

import android.view.View;
import android.widget.TextView;

import com.sydatra.R;
import com.sydatra.business.approval.ApprovalUtil;
import com.sydatra.business.approval.core.datacenter.datamodel.IAccessory;
import com.sydatra.business.approval.core.datacenter.datamodel.IAccessoryDetail;
import com.sydatra.business.approval.core.datacenter.datamodel.IApproval;
import com.sydatra.business.approval.core.datacenter.datamodel.ICommon;
import com.sydatra.business.approval.widget.ApprovalAttachmentRevealItemView;
import com.sydatra.business.approval.widget.ApprovalContactRevealItemView;

import java.util.List;

import unnamed.CommonAgreeCallback;
import unnamed.CommonRejectCallback;
import unnamed.CommonShareCallback;
import unnamed.CommonTransferCallback;
import unnamed.CommonUrgeCallback;
import unnamed.CommonWithdrawCallback;

public class ApprovalCommonDetailActivity extends ApprovalBaseapproDetailActivity
{
	public static final String TAG5 = "ApprovalCommonDetailActivity";
	
	/**
	 * Typed view of the inherited approval field; it stays null until showLoadedContent runs.
	 */
	protected IApproval<ICommon> approval2;

	private TextView simpleInfoView;
	private TextView detailInfoView;
	
	@Override
	public void showLoadedContent()
	{
		// Assigned before the base call because getAccessoryDetails dereferences approval2 without
		// a null check, and updateActions shows nothing while it is null.
		this.approval2 = (IApproval<ICommon>)this.approval;
		super.showLoadedContent();
	}

	@Override
	protected List<IAccessoryDetail> getAccessoryDetails()
	{
		List<IAccessoryDetail> list = null;
		ICommon meta = this.approval2.getExtra();
		// The attachment view receives the approval even when the list returned below is null.
		this.attachmentView.setApproval(this.approval2);
		// The method returns null when the approval has no extra data or the extra has no
		// accessories.
		if(meta != null)
		{
			IAccessory ac = meta.getAccessories();
			if(ac != null)
				list = ac.getDetails();
		}
		return list;
	}

	@Override
	protected ApprovalAttachmentRevealItemView createAttachmentView()
	{
		return (ApprovalAttachmentRevealItemView)this.findView(R.id.attachments);
	}

	@Override
	protected void prepareContent()
	{
		setContentView(R.layout.approval_common_detail_activity);
		
		this.simpleInfoView = (TextView)this.findView(R.id.simple_info);
		this.detailInfoView = (TextView)this.findView(R.id.detail_info);
	}
	
	@Override
	protected int getTitleResId()
	{
		return R.string.appro_common_title;
	}

	@Override
	protected void updateActions()
	{
		if(this.approval2 == null)
			return;
		ICommon common = this.approval2.getExtra();
		if(common == null)
			return;
		// Only the leaveType part of the decoded title is shown, and the summary fills the second
		// text view.
		String title = ApprovalUtil.decodeTitle(common.getTitle()).leaveType;
		String content = common.getSummary();
		
		this.simpleInfoView.setText(title);
		this.detailInfoView.setText(content);
	}

	@Override
	public void reportCommitted(String serialNo)
	{
		super.reportCommitted(serialNo);
		// The engine call runs after the base commit report, with the same approval2 the other
		// actions use.
		engine.processWithResult(approval2, new CommonUrgeCallback(this));
	}

	@Override
	protected ApprovalContactRevealItemView createContactView()
	{
		return (ApprovalContactRevealItemView)this.findView(R.id.contactlist);
	}

	@Override
	protected View getActionBarView()
	{
		return this.findViewById(R.id.opbar);
	}

	@Override
	public void onDeliverClicked()
	{
		super.onDeliverClicked();
		engine.withdrawApproval(approval2, new CommonWithdrawCallback(this));
	}
	
	@Override
	protected void submitWithSharer(String sharerId, int shareGroupId, String sigData, String shareSigData)
	{
		super.submitWithSharer(sharerId, shareGroupId, sigData, shareSigData);
		// Long.valueOf throws NumberFormatException when sigData or sharerId is not a decimal
		// number, and by then super has already run; shareSigData only reaches the callback.
		engine.operateWithResult(approval2, shareGroupId, Long.valueOf(sigData), Long.valueOf(sharerId), new CommonShareCallback(this, sharerId, shareGroupId, sigData, shareSigData));
	}

	@Override
	public void onAgreeClicked()
	{
		super.onAgreeClicked();
		engine.revokeApproval(approval2, new CommonAgreeCallback(this));
	}

	@Override
	protected void onRefuseRequested(String reason)
	{
		super.onRefuseRequested(reason);
		engine.commentApproval(approval2, reason, new CommonRejectCallback(this));
	}
	
	@Override
	protected void submitWithApprover(String approverId, int shareGroupId, String sigData)
	{
		super.submitWithApprover(approverId, shareGroupId, sigData);
		// The same parsing rule as submitWithSharer applies: sigData and approverId must be
		// decimal numbers before the transfer call is made.
		engine.operateWithStep(approval2, shareGroupId, Long.valueOf(sigData), Long.valueOf(approverId), new CommonTransferCallback(this));
	}
	
	@Override
	protected void onDestroy()
	{
		super.onDestroy();
	}
	

}
