/*
 * Picker dialog over a list of strings. The constructor stores the list and the initial value; the
 * base onCreate builds views through initView, and then initPicker loads the list into the picker
 * and preselects the initial value. A select listener built around this dialog updates
 * selectedValue through the static setSelectedValue. Tapping the content area, cancel or sure
 * starts the hide animation once; sure also maps selectedValue back to an index and reports both
 * to the pick listener.
 */
package com.sydatra.business.approval.widget;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.sydatra.R;
import com.sydatra.widget.DingdongPickerView;

import java.util.List;

import unnamed.CommonPickerSelectListener;

public class ApprovalCommonPickerDialog extends ApprovalBasePickerDialog {
	protected DingdongPickerView pickerView;
	private int selectedIndex;
	private List<String> items;
	private String selectedValue;
	private String initialValue;
	/**
	 * Package-private and static, so it is shared by every instance.
	 */
	static int TEXT_SIZE = 21;

	// 供选择监听器更新当前选中的值
	public static String setSelectedValue(ApprovalCommonPickerDialog dialog, String value) {
		dialog.selectedValue = value;
		return value;
	}
	
	public ApprovalCommonPickerDialog(Context context, int theme, List<String> itemList, String initialValue) {
		super(context, theme);
		this.items = itemList;
		this.initialValue = initialValue;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initPicker();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// The content area and cancel both animate out without reporting a choice.
		case R.id.pickerdialog_content_rl:
			if (!dismissing) {
				contentView.startAnimation(hideAnimation);
				dismissing = true;
			}
			break;
		case R.id.pickerdialog_cancel:
			if (!dismissing) {
				contentView.startAnimation(hideAnimation);
				dismissing = true;
			}
			break;
		case R.id.pickerdialog_sure:
			if (!dismissing) {
				contentView.startAnimation(hideAnimation);
				dismissing = true;
			}
			if (pickListener != null) {
				// The index is found again by exact match. For items [A, B, C] and selectedValue
				// "B" the result is 1; an unknown value gives 0.
				selectedIndex = findIndexOf(selectedValue);
				pickListener.onPick(selectedIndex, selectedValue);
			}
			break;
		}
	}

	@Override
	protected void initView() {
		setContentView(R.layout.approval_common_pickerdialog_layout);
		cancelView = (TextView) findViewById(R.id.pickerdialog_cancel);
		sureView = (TextView) findViewById(R.id.pickerdialog_sure);
		contentView = findViewById(R.id.pickerdialog_content_rl);
		pickerView = (DingdongPickerView) findViewById(R.id.pickerdialog_pv);
		
		contentView.setOnClickListener(this);
		cancelView.setOnClickListener(this);
		sureView.setOnClickListener(this);
	}

	private void initPicker() {
		pickerView.setTextSize(TEXT_SIZE);
		pickerView.setData(items);
		
		if (initialValue != null) {
			// The match ignores case: "b" in [A, B] gives 1, and no match gives 0.
			selectedIndex = findIndexIgnoreCase(items, initialValue);
		} else {
			selectedIndex = 0;
		}
		
		pickerView.setSelected(selectedIndex);
		pickerView.setOnSelectListener(new CommonPickerSelectListener(this));
		// selectedValue starts as the preselected item, so tapping sure without scrolling reports
		// that item. This line needs items to be non-empty.
		selectedValue = items.get(selectedIndex);
	}
	
	private int findIndexIgnoreCase(List<String> values, String value) {

		if (values == null || value == null) {
			return -1;
		}
		
		for (String e : values) {
			if (e.equalsIgnoreCase(value)) {
				// Earlier items failed the case-insensitive test, so none can equal e exactly, and
				// indexOf returns this item's own position.
				return values.indexOf(e);
			}
		}
		
		// 找不到时默认选中第一项
		return 0;
	}

	private int findIndexOf(String value) {
		int nS = items.size();
		for (int i = 0; i < nS; i++) {
			if (items.get(i).equals(value)) {
				return i;
			}
		}
		// When nothing matches exactly, the first position is used, as in findIndexIgnoreCase.
		return 0;
	}

}
