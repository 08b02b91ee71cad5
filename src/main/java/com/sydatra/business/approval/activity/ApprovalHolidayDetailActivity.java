/*
 * Shows a submitted holiday approval read-only and sends the reviewer's actions to the engine.
 * showLoadedContent casts the base's approval into approval3, and the other overrides read its
 * IHoliday extra to fill the summary, day count, time range and detail text. Each action handler
 * calls the base handler first, then the matching engine method on approval3 with its own
 * callback.
 */
package com.sydatra.business.approval.activity;

import android.view.View;
import android.widget.TextView;

import com.sydatra.R;
import com.sydatra.business.approval.ApprovalUtil;
import com.sydatra.business.approval.core.datacenter.datamodel.IAccessory;
import com.sydatra.business.approval.core.datacenter.datamodel.IAccessoryDetail;
import com.sydatra.business.approval.core.datacenter.datamodel.IApproval;
import com.sydatra.business.approval.core.datacenter.datamodel.IHoliday;
import com.sydatra.business.approval.widget.ApprovalAttachmentRevealItemView;
import com.sydatra.business.approval.widget.ApprovalContactRevealItemView;

import java.util.List;

import unnamed.HolidayUrgeCallback;
import unnamed.HolidayWithdrawCallback;
import unnamed.HolidayShareCallback;
import unnamed.HolidayApproveCallback;
import unnamed.HolidayRejectCallback;
import unnamed.HolidayTransferCallback;

public class ApprovalHolidayDetailActivity extends ApprovalBaseapproDetailActivity {

	public static final String TAG = "ApprovalHolidayDetailActivity";

	protected IApproval<IHoliday> approval3;

	private TextView simpleInfoView;
	private TextView daysView;
	private TextView timeView;
	private TextView detailView;

	@Override
	public void showLoadedContent() {
		// Assigned before super.showLoadedContent, so approval3 is already set if the base call
		// reaches the overrides that read it.
		approval3 = (IApproval<IHoliday>) approval;
		super.showLoadedContent();
	}

	@Override
	protected int getTitleResId() {
		return R.string.appro_holiday_title;
	}

	@Override
	protected List<IAccessoryDetail> getAccessoryDetails() {
		// The attachment view gets the approval in every case. Null is returned when there is no
		// extra or no accessory.
		IHoliday holiday = approval3.getExtra();
		attachmentView.setApproval(approval3);
		if (holiday != null) {
			IAccessory accessory = holiday.getAccessories();
			if (accessory != null) {
				return accessory.getDetails();
			}
		}
		return null;
	}

	@Override
	protected ApprovalAttachmentRevealItemView createAttachmentView() {
		return (ApprovalAttachmentRevealItemView) findView(R.id.attachments);
	}

	@Override
	protected void prepareContent() {
		setContentView(R.layout.approval_holiday_detail_activity);

		simpleInfoView = (TextView) findView(R.id.simple_info);
		daysView = (TextView) findView(R.id.days);
		timeView = (TextView) findView(R.id.time);
		detailView = (TextView) findView(R.id.detail_info);
	}

	@Override
	protected void updateActions() {
		IHoliday holiday = approval3.getExtra();
		if (holiday != null) {
			String holidayType = holiday.getType();
			// The type "其他", compared ignoring case, is displayed as "休假".
			holidayType = "其他".equalsIgnoreCase(holidayType) ? "休假"
					: holidayType;
			simpleInfoView.setText("申请" + holidayType);

			// Stored times are in seconds and are converted back to milliseconds for formatting.
			String beginTime = ApprovalUtil.formatDateTime(holiday
					.getBeginTime() * 1000L);
			String endTime = ApprovalUtil.formatDateTime(holiday
					.getEndTime() * 1000L);
			String times = beginTime + " 到 " + endTime;
			String timesDesc = "";
			if ((beginTime != null) && (endTime != null)) {
				// Identical formatted times mean half a day. Otherwise the last three characters
				// of each are dropped: an equal remainder reads as a full day, and anything else
				// shows the whole range with its total.
				if (beginTime.equalsIgnoreCase(endTime)) {
					timesDesc = beginTime + " 半天";
				} else {
					String date1 = beginTime.substring(0,
							beginTime.length() - 3);
					String date2 = endTime.substring(0, endTime.length() - 3);
					if (date1.equalsIgnoreCase(date2)) {
						timesDesc = date1 + " 全天";
					} else {
						timesDesc = times + ", 共" + holiday.getTotal() + "天";
					}
				}
			}
			// The weekend suffix is added to both the time description and the day count.
			if (holiday.isIncludeWeekend()) {
				timesDesc += " (含周末)";
				daysView.setText(holiday.getTotal() + "天" + " (含周末)");
			} else {
				daysView.setText(holiday.getTotal() + "天");
			}
			timeView.setText(timesDesc);
			detailView.setText(holiday.getDetail());
		}
	}

	@Override
	public void reportCommitted(String resId) {
		super.reportCommitted(resId);
		engine.processWithResult(approval3, new HolidayUrgeCallback(
				this));
	}

	@Override
	protected ApprovalContactRevealItemView createContactView() {
		return (ApprovalContactRevealItemView) findView(R.id.contactlist);
	}

	@Override
	protected View getActionBarView() {
		return findViewById(R.id.opbar);
	}

	@Override
	public void onDeliverClicked() {
		super.onDeliverClicked();

		engine.withdrawApproval(approval3, new HolidayWithdrawCallback(
				this));
	}

	@Override
	protected void submitWithSharer(String remark, int method3, String sessionId3, String touin) {
		super.submitWithSharer(remark, method3, sessionId3, touin);

		// sessionId3 and remark must be decimal numbers; otherwise Long.valueOf throws
		// NumberFormatException before the engine is called.
		engine.operateWithResult(approval3, method3, Long
				.valueOf(sessionId3).longValue(), Long.valueOf(remark)
				.longValue(), new HolidayShareCallback(
				this, remark, method3, sessionId3, touin));
	}

	@Override
	public void onAgreeClicked() {
		super.onAgreeClicked();
		engine.revokeApproval(approval3, new HolidayApproveCallback(this));
	}

	@Override
	protected void onRefuseRequested(String remark) {
		super.onRefuseRequested(remark);
		engine.commentApproval(approval3, remark,
				new HolidayRejectCallback(this));
	}

	@Override
	protected void submitWithApprover(String approver, int method2, String sessionId2) {
		super.submitWithApprover(approver, method2, sessionId2);

		// approver and sessionId2 are parsed the same way, and non-numeric text throws before
		// operateWithStep runs.
		engine.operateWithStep(approval3, method2, Long
				.valueOf(sessionId2).longValue(), Long.valueOf(approver)
				.longValue(), new HolidayTransferCallback(
				this));

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

}
