/*
 * Builds a leave-request form and submits it as a holiday approval. initLayout finds the type,
 * start date, start half-day, end date, end half-day and reason widgets, and attaches a change
 * listener to each time field and the reason field. The duration label comes from calculateDays,
 * which joins each date with its half-day value and passes both to ApprovalUtil.computeLeaveDays.
 * The weekend flag comes from spansMultipleDays. The static accessors let the listener classes
 * read these views and reach the private helpers. onSubmit copies the form into an approval from
 * the engine and hands it back to the engine with a submit callback.
 */
package com.sydatra.business.approval.activity;

import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sydatra.R;
import com.sydatra.business.approval.ApprovalUtil;
import com.sydatra.business.approval.core.datacenter.datamodel.IApproval;
import com.sydatra.business.approval.core.datacenter.datamodel.IHoliday;
import com.sydatra.business.approval.widget.ApprovalAttachmentChooseItemView;
import com.sydatra.business.approval.widget.ApprovalContactChooseItemView;
import com.sydatra.business.approval.widget.ApprovalSimpleChooseItemView;
import com.sydatra.business.approval.widget.ApprovalTextEditItemView;
import com.tencent.mobileqq.widget.BounceScrollView;

import unnamed.HolidayFirstFieldListener;
import unnamed.HolidaySecondFieldListener;
import unnamed.HolidayThirdFieldListener;
import unnamed.HolidayFourthFieldListener;
import unnamed.HolidayTextEditListener;
import unnamed.HolidaySubmitCallback;

public class ApprovalHolidayActivity extends ApprovalBaseapproActivity {

	public static final String TAG = "ApprovalHolidayActivity";

	private ApprovalSimpleChooseItemView typeChooseView;
	private ApprovalSimpleChooseItemView startTimeView;
	private ApprovalSimpleChooseItemView endTimeView;

	private ApprovalSimpleChooseItemView startTimeAmpmView;
	private ApprovalSimpleChooseItemView endTimeAmpmView;

	private ApprovalTextEditItemView contentEditView;
	private BounceScrollView scrollView;
	private TextView durationView;

	/**
	 * Set on the first onResume so the duration label is filled only once; later refreshes go
	 * through updateDurationText.
	 */
	private boolean durationInitialized;

	// Accessors used by the listener classes.
	public static float getDays(ApprovalHolidayActivity activity) {
		return activity.calculateDays();
	}

	public static ApprovalSimpleChooseItemView getStartTimeAmpmView(ApprovalHolidayActivity activity) {
		return activity.startTimeAmpmView;
	}

	/**
	 * A null forcedDays makes the label recompute from the four time fields; otherwise the given
	 * value is shown as is.
	 */
	public static void updateDurationText(ApprovalHolidayActivity activity, Float forcedDays, boolean includeWeekend) {
		activity.refreshDurationText(forcedDays, includeWeekend);
	}

	/**
	 * True when ApprovalUtil.countWeekendDays finds at least one day between the start and end
	 * dates; the half-day values are not passed.
	 */
	public static boolean includesWeekend(ApprovalHolidayActivity activity) {
		return activity.spansMultipleDays();
	}

	/**
	 * Returns true when the range is rejected. With autoFix, a non-positive range is corrected by
	 * copying the start into the end fields, and false is returned.
	 */
	public static boolean checkEndTime(ApprovalHolidayActivity activity, String firstfield, String secondfield,
			String thirdfield, String fourthfield, boolean autoFix) {
		return activity.validateEndTime(firstfield, secondfield, thirdfield, fourthfield, autoFix);
	}

	public static ApprovalSimpleChooseItemView getEndTimeView(ApprovalHolidayActivity activity) {
		return activity.endTimeView;
	}

	public static ApprovalSimpleChooseItemView getEndTimeAmpmView(ApprovalHolidayActivity activity) {
		return activity.endTimeAmpmView;
	}

	public static ApprovalSimpleChooseItemView getStartTimeView(ApprovalHolidayActivity activity) {
		return activity.startTimeView;
	}

	public static ApprovalSimpleChooseItemView getTypeChooseView(ApprovalHolidayActivity activity) {
		return activity.typeChooseView;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		super.setTitle(R.string.appro_holiday_title);
	}

	@Override
	protected void onResume() {
		// refreshDurationText reads the time views and durationView, so they must already be
		// assigned by this point.
		if (!durationInitialized) {
			refreshDurationText(null, spansMultipleDays());
			durationInitialized = true;
		}
		super.onResume();
	}

	@Override
	protected void initLayout() {
		setContentView(R.layout.approval_holiday_activity);

		scrollView = (BounceScrollView) findView(R.id.bsv_content);

		typeChooseView = (ApprovalSimpleChooseItemView) findView(R.id.type_choose);
		typeChooseView.setActivity(this);

		startTimeView = (ApprovalSimpleChooseItemView) findView(R.id.start_time);
		startTimeView.setActivity(this);
		startTimeView.setValueChangedListener(new HolidayFirstFieldListener(
				this));

		startTimeAmpmView = (ApprovalSimpleChooseItemView) findView(R.id.start_time_ampm);
		startTimeAmpmView.setActivity(this);
		startTimeAmpmView.setValueChangedListener(new HolidaySecondFieldListener(
				this));

		endTimeView = (ApprovalSimpleChooseItemView) findView(R.id.end_time);
		endTimeView.setActivity(this);
		endTimeView.setValueChangedListener(new HolidayThirdFieldListener(
				this));

		endTimeAmpmView = (ApprovalSimpleChooseItemView) findView(R.id.end_time_ampm);
		endTimeAmpmView.setActivity(this);
		endTimeAmpmView.setValueChangedListener(new HolidayFourthFieldListener(
				this));

		contentEditView = (ApprovalTextEditItemView) findView(R.id.edit_content);
		contentEditView.setActivity(this);
		contentEditView.setValueChangedListener(new HolidayTextEditListener(
				this));
		contentEditView.setParentScrollView(scrollView);

		durationView = (TextView) findView(R.id.alltime);
	}

	@Override
	protected ApprovalContactChooseItemView findContactView() {
		return (ApprovalContactChooseItemView) findView(R.id.contacts);
	}

	@Override
	protected ApprovalAttachmentChooseItemView findAttachmentView() {
		return (ApprovalAttachmentChooseItemView) findView(R.id.attachment);
	}

	@Override
	protected Button findSubmitButton() {
		return (Button) findView(R.id.appro_commit_btn);
	}

	@Override
	protected View findContentView() {
		return findView(R.id.fl_action);
	}

	@Override
	protected boolean hasValidContacts() {
		// Every widget must be available and the computed days must be above zero before the base
		// check runs. For example, an end before the start gives days <= 0, and the method returns
		// false without asking the base. Once valid is false, the && skips the remaining
		// isAvailable calls.
		boolean valid = typeChooseView.isAvailable();
		valid = valid
				&& !(Float.valueOf(calculateDays()).floatValue() <= 0.0F);
		valid = valid && startTimeView.isAvailable();
		valid = valid && startTimeAmpmView.isAvailable();
		valid = valid && endTimeView.isAvailable();
		valid = valid && endTimeAmpmView.isAvailable();
		valid = valid && contentEditView.isAvailable();
		return valid ? super.hasValidContacts() : false;
	}

	@Override
	protected boolean hasUnsavedChanges() {
		// Stops at the first invalid widget and returns true; the base class is consulted only
		// when none is invalid.
		boolean unsaved = typeChooseView.isInvalid();
		unsaved = !unsaved ? startTimeView.isInvalid() : true;
		unsaved = !unsaved ? startTimeAmpmView.isInvalid() : true;
		unsaved = !unsaved ? endTimeView.isInvalid() : true;
		unsaved = !unsaved ? endTimeAmpmView.isInvalid() : true;
		unsaved = !unsaved ? contentEditView.isInvalid() : true;
		return !unsaved ? super.hasUnsavedChanges() : true;
	}

	@Override
	public boolean submitApproval() {
		// Open type 1 reports a click event before the base submit.
		if (1 == getOpenType())
			ApprovalUtil.reportClick("0X80066E4");
		return super.submitApproval();
	}

	@Override
	public void onSubmit() {
		IApproval<IHoliday> typeapproval = engine.createHolidayApproval();
		String content = contentEditView.getValue();
		// Uses the same "date half-day" strings as calculateDays, so the stored times and the
		// total come from identical inputs.
		long start = ApprovalUtil.parseDateTime(startTimeView.getValue() + " " + startTimeAmpmView.getValue());
		long end = ApprovalUtil.parseDateTime(endTimeView.getValue()+ " " + endTimeAmpmView.getValue());
		float total = calculateDays();
		boolean includeWeekend = spansMultipleDays();
		// The title packs the type, the total as text (1.5 becomes "1.5"), the unit 天, and "1" or
		// "0" for the weekend flag.
		String url = ApprovalUtil.encodeTitle(new ApprovalUtil.ApprovalSplitTitle(typeChooseView.getValue(), String.valueOf(total), "天", includeWeekend ? "1" : "0"));
		typeapproval.setTitle(url);
		typeapproval.setSummary(content);
		IHoliday iholiday = typeapproval.getExtra();
		// parseDateTime yields milliseconds; dividing by 1000 stores seconds, and the detail
		// screen multiplies by 1000 again.
		iholiday.setBeginTime(start / 1000L);
		iholiday.setDetail(content);
		iholiday.setEndTime(end / 1000L);
		iholiday.setTotal(total);
		iholiday.setIncludeWeekend(includeWeekend);
		iholiday.setType(this.typeChooseView.getValue());
		// Recipients and attachments are filled before processApproval, so the engine receives the
		// complete approval.
		fillMembers(typeapproval);
		fillAttachments(iholiday.getAccessories());
		engine.processApproval(typeapproval, new HolidaySubmitCallback(this));

	}



	@Override
	 public boolean dispatchTouchEvent(MotionEvent ev) {
	  	// Only ACTION_DOWN checks whether the keyboard should hide; every event is still passed to
	  	// super.
	  	if(ev.getAction() == MotionEvent.ACTION_DOWN)
	  	{
	  		hideKeyboardIfOutside(ev,getWindow().getCurrentFocus(),contentEditView.getEditText());
	   }
	  	return super.dispatchTouchEvent(ev);
	 }

	@Override
	public void onDataChanged(boolean hasData) {

		RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) scrollView.getLayoutParams();
		if (hasData) {
			lp.bottomMargin = 0;
		} else {
			// With no data, a bottom margin of 64 times getScale() is kept, truncated to int. For
			// example, a scale of 2.0 gives 128.
			lp.bottomMargin = (int) (64.0f * getScale());
		}
		scrollView.setLayoutParams(lp);
		scrollView.invalidate();

	}

	private void refreshDurationText(Float forcedDays, boolean includeWeekend) {
		// For example, 1.5 days with the weekend flag set shows "1.5 天(含周末)".
		String duration = forcedDays == null ? (String.valueOf(calculateDays()) + " 天")
				: (forcedDays + " 天");
		duration += (includeWeekend ? "(含周末)" : "");
		durationView.setText(duration);
	}

	private boolean spansMultipleDays() {
		return ApprovalUtil.countWeekendDays(startTimeView.getValue(),
				endTimeView.getValue()) > 0;
	}

	private float calculateDays() {
		String firstfield = startTimeView.getValue();
		String secondfield = startTimeAmpmView.getValue();
		String thirdfield = endTimeView.getValue();
		String fourthfield = endTimeAmpmView.getValue();
		return ApprovalUtil.computeLeaveDays(firstfield + " " + secondfield,
				thirdfield + " " + fourthfield);
	}

	private boolean validateEndTime(String firstfield, String secondfield, String thirdfield, String fourthfield,
			boolean autoFix) {
		boolean isInvalid = false;
		// A computed day count of zero or less means the end is not after the start.
		if (Float.valueOf(ApprovalUtil.computeLeaveDays(firstfield + " " + secondfield, thirdfield +" "+ fourthfield)) <= 0.0f) 
		{
			if (autoFix) {
				// Auto-fix leaves isInvalid false, so the caller proceeds with a zero-length range
				// instead of seeing an error.
				endTimeView.setValue(firstfield);
				endTimeAmpmView.setValue(secondfield);
			} else {
				showTipsDialog("结束时间要大于开始时间");
				isInvalid = true;
			}
		} else {
			// The leave must be shorter than one year.
			ApprovalUtil.IntegerDate startDate = ApprovalUtil
					.parseIntegerDate(firstfield);
			ApprovalUtil.IntegerDate endDate = ApprovalUtil
					.parseIntegerDate(thirdfield);
			// The one-year limit uses only year, month and day, and ignores the half-day fields.
			// Take a start of month 3, day 10: an end in the next year on month 3, day 9 passes,
			// while day 10 or any later month is rejected, as is any year gap above one.
			if (((endDate.year - startDate.year) > 1)) {
				isInvalid = true;
			} else if ((endDate.year - startDate.year) == 1) {
				int monthDiff = endDate.month - startDate.month;
				if (monthDiff > 0) {
					isInvalid = true;
				} else if (monthDiff == 0
						&& (endDate.day - startDate.day) >= 0) {
					isInvalid = true;
				}
			}
			if (isInvalid) {
				showTipsDialog("请假时间不能超过一年");
			}
		}
		return isInvalid;
	}

	@Override
	protected void setEditable(boolean allow) {
		super.setEditable(allow);

		// tips stays null when editing is allowed; only a locked form gets the resource message.
		String tips = null;
		if (!allow) {
			tips = getResources().getString(
					R.string.approval_notallow_edit_commiting);
		}

		typeChooseView.setAllowEdit(allow, tips);
		contentEditView.setAllowEdit(allow, tips);
		startTimeView.setAllowEdit(allow, tips);
		startTimeAmpmView.setAllowEdit(allow, tips);
		endTimeView.setAllowEdit(allow, tips);
		endTimeAmpmView.setAllowEdit(allow, tips);
	}

	@Override
	protected void onDestroy() {
		// Each view is null-checked because its field stays null if initLayout never assigned it.
		if (typeChooseView != null) {
			typeChooseView.detachActivity();
		}
		if (startTimeView != null) {
			startTimeView.detachActivity();
		}
		if (endTimeView != null) {
			endTimeView.detachActivity();
		}
		if (startTimeAmpmView != null) {
			startTimeAmpmView.detachActivity();
		}
		if (endTimeAmpmView != null) {
			endTimeAmpmView.detachActivity();
		}
		if (contentEditView != null) {
			contentEditView.detachActivity();
		}
		super.onDestroy();
	}

	
}
